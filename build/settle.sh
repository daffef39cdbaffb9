#!/bin/bash
# Usage: build/settle.sh [--all] [PREFIX...]
# Run inside a checkout (worktree). Takes out of build/excluded.txt every listed file under the given
# path prefixes (relative to src/main/java; --all = every file), then compiles, and puts back into the
# exclude list each file of src/main/java that has a compile error, until the build compiles.
# Errors in stubs/ files stop it (fix them yourself). Prints what came in.
set -u
top=$(git rev-parse --show-toplevel); cd "$top"
cp build/excluded.txt /tmp/settle.before.$$
if [ "${1:-}" = "--all" ]; then : > build/excluded.txt
elif [ $# -gt 0 ]; then
  for p in "$@"; do grep -v "^${p}" build/excluded.txt > /tmp/settle.x.$$ || true; cp /tmp/settle.x.$$ build/excluded.txt; done
fi
for i in $(seq 1 40); do
  timeout 1500 mvn -B -q compile > /tmp/settle.log.$$ 2>&1; rc=$?
  if [ $rc -eq 0 ]; then echo "compiles (round $i)"; break; fi
  grep -oE "app-src/[^:\[ ]+\.(kt|java)" /tmp/settle.log.$$ | sed 's|app-src/||' | sort -u > /tmp/settle.bad.$$
  stubbad=$(while read f; do [ -f "stubs/$f" ] && echo "stubs/$f"; done < /tmp/settle.bad.$$)
  if [ -n "$stubbad" ]; then echo "errors in stubs: $stubbad"; grep -E "ERROR|error:|^e:" /tmp/settle.log.$$ | grep -F "$(echo "$stubbad" | head -1 | sed 's|stubs/||')" | head -20; exit 1; fi
  n=$(wc -l < /tmp/settle.bad.$$)
  echo "round $i: excluding $n files"
  if [ "$n" -eq 0 ]; then echo "build fails with no file error:"; grep -E "ERROR" /tmp/settle.log.$$ | head -20; exit 1; fi
  cat /tmp/settle.bad.$$ >> build/excluded.txt; sort -u -o build/excluded.txt build/excluded.txt
done
echo "came in:"; comm -23 /tmp/settle.before.$$ build/excluded.txt
echo "went out:"; comm -13 /tmp/settle.before.$$ build/excluded.txt
