#!/bin/bash
# Makes R.java for the manifest's package and every other package that the code names an R in,
# and the binary resource package plus test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN" "$T/res-apk" "$T/test-classes/com/android/tools"

RES=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# packages that import an R, and packages whose files use a bare R without holding an R.java
PKGS+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' src/main/java | sed -E 's/^import (.*)\.R;/\1/' | sort -u))
for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|string|layout|drawable|color|dimen|style|styleable|attr|array|raw|integer|bool|anim|animator|xml|menu|plurals|interpolator|mipmap)\.' src/main/java); do
  grep -qE '^import [a-zA-Z0-9_.]+\.R;' "$f" && continue
  d=$(dirname "$f"); [ -f "$d/R.java" ] && continue
  PKGS+=($(sed -n 's/^package \([a-zA-Z0-9_.]*\);.*/\1/p' "$f" | head -1))
done
MAIN=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$MAIN" | sort -u | paste -sd: -)

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# First pass: which resources are defined; then pin those whose number a numeric id class holds.
SYM=$T/res-symbols && rm -rf "$SYM" && mkdir -p "$SYM/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$SYM/r" --output-text-symbols "$SYM"
python3 scripts/public-ids.py src/main/java "$SYM/R.txt" "$T/public-res/values/public.xml" $(printf '%s\n' "${RES[@]}" | grep -v '^-S$')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$T/public-res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/res-apk/resources.ap_" --extra-packages "$EXTRA"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/res-apk/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$MAIN
PROPS
