#!/usr/bin/env bash
# Does what the Android Gradle plugin would do for this Maven build (run by the pom at generate-sources):
#  - unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their res/ to aapt;
#  - copies src/main/java and stubs/, less the files listed in build/excluded.txt, to target/app-src;
#  - makes R (the app's packages and every AAR's) and the binary resource apk with Debian's aapt;
#  - writes Robolectric's test_config.properties, which points at that apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/app-src" "$t/classes"
mkdir -p "$t/aar" "$t/classes" "$t/app-src"

pkgs=(com.zalrira.pharo.android it.zalrira.pharo.uffizi.in_app_feature com.pelvaren.core com.example.jean.jcplayer)
res=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qqo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$t/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 takes no format on a framework attribute that a styleable names again (constraintlayout 2)
    find "$d/res" -name 'values*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -f "$t"/classes/META-INF/*.SF "$t"/classes/META-INF/*.RSA "$t/classes/module-info.class"
# Caldroid is built on the support library: its classes are pointed at AndroidX, as Jetifier would.
python3 build/jetify.py "$t/classes/com/roomorama" "$t/classes/com/antonyt"

# Sources: every file of src/main/java and stubs/ but those the exclude list names (a line ending in / names a folder).
# stubs/server/ is the stand-in server, not part of the app: the tests compile it (pom.xml).
for dir in src/main/java stubs; do
  [ -d "$dir" ] || continue
  (cd "$dir" && find . -path ./server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print | sed 's|^\./||') |
    awk 'FILENAME != "-" { if ($0 !~ /^#/ && NF) ex[++n]=$0; next }
         { for (i = 1; i <= n; i++) { e = ex[i]; if ($0 == e || (substr(e, length(e)) == "/" && index($0, e) == 1)) next } print }' \
        build/excluded.txt - |
    (cd "$dir" && xargs -r cp --parents -t "$t/app-src")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'it.zalrira.pharo.uffizi' | paste -sd:)
rm -f "$t/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$fw" -J "$t/app-src" --extra-packages "$extra" -F "$t/resources.ap_"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=it.zalrira.pharo.uffizi
EOP
