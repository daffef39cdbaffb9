#!/usr/bin/env python3
"""Points the class files of a support-library AAR at AndroidX, as Jetifier does in a Gradle build.

Usage: jetify.py DIR...  rewrites, in place, the names in the constant pool of every .class under DIR.
Only the names that the unpacked AARs use are mapped (Caldroid 3.0.1 is built on support-v4).
Caldroid's onDetach nulls the support Fragment's mChildFragmentManager by reflection (a support-library
workaround); AndroidX renews that manager itself right after onDetach and needs it there, so the Field.set
call (aload_0, aconst_null, invokevirtual) becomes pops of its three operands.
"""
import os
import re
import struct
import sys

MAP = [
    ("android/support/v4/app/", "androidx/fragment/app/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
    ("android/support/annotation/", "androidx/annotation/"),
]
# bytes taken by a constant of each tag after the tag (Utf8 handled apart; 5 and 6 take two slots)
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack_from(">H", data, 8)[0]
    out = [data[:10]]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            raw = data[pos + 3:pos + 3 + n]
            text = raw
            for old, new in MAP:
                text = text.replace(old.encode(), new.encode())
            changed |= text != raw
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZE[tag]])
            pos += 1 + SIZE[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    new = b"".join(out)
    # field.setAccessible(true); field.set(this, null): the set's invokevirtual -> pop2, pop, nop
    new = re.sub(rb"(\x04\xb6..\x2b)\x2a\x01\xb6..(?=\xa7)", lambda m: m.group(1) + b"\x2a\x01\x58\x57\x00", new, flags=re.S) \
        if b"mChildFragmentManager" in new else new
    return new if new != data else None


for top in sys.argv[1:]:
    for d, _, files in os.walk(top):
        for f in files:
            if f.endswith(".class"):
                p = os.path.join(d, f)
                with open(p, "rb") as fh:
                    new = rewrite(fh.read())
                if new is not None:
                    with open(p, "wb") as fh:
                        fh.write(new)
