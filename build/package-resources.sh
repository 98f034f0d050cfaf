#!/usr/bin/env bash
# Packages src/main/res and the manifest with Debian's aapt into the resource APK that Robolectric reads.
# R.java is committed (no -J): res/values/public.xml pins each resource to its R.java value. aapt wants attr as
# type 0x01, where R.java keeps anim, so public.xml puts anim at 0x04 and swap-res-types.py swaps the two back.
set -euo pipefail
cd "$(dirname "$0")/.."
out="$1"
mkdir -p "$(dirname "$out")"
rm -f "$out"
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out"
[ -s "$out" ] || { echo "aapt wrote no $out" >&2; exit 1; }
python3 build/swap-res-types.py "$out" 0x01 0x04
