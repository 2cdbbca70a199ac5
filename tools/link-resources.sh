#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes into target/classes) and
# target/test-aars (into target/test-classes), then links the app's resources with every
# library's resources by aapt: R classes into target/generated-sources/r, and the
# resource table that Robolectric loads into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res_args=() packages=()
unpack() { # $1 aar dir, $2 class output dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$t/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$t/resources.ap_"
