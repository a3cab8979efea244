#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android SDK). Runs in generate-sources, after
# maven-dependency-plugin copy-dependencies has put all AARs into target/aar/{main,test}/*.aar.
#  1. every X.aar is unzipped to X/ next to it; classes.jar (+ libs/*.jar) of main AARs go to
#     target/classes, of test AARs to target/test-classes
#  2. aapt: app res + every AAR's res -> R.java for the app and each library package
#     (target/generated-sources/r) and a resource apk (target/android/resources.ap_) for Robolectric.
set -euo pipefail

BASEDIR=${BASEDIR:-$(pwd)}
TARGET=$BASEDIR/target
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android

command -v aapt >/dev/null || { echo "android-prepare: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$OUT"

# AAR res/ is written for aapt2; aapt (v1) rejects its <id name="x"/> shorthand.
sanitize_res() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] && sed -i -e 's#<id \(name="[^"]*"\)[[:space:]]*/>#<item type="id" \1/>#g' \
      -e 's#<id \(name="[^"]*"\)[[:space:]]*>[[:space:]]*</id>#<item type="id" \1/>#g' "$f"
  done
  return 0
}

explode() { # <aar-root> <classes-dir>
  local a d j
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    [ -f "$d/.done" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    sanitize_res "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    touch "$d/.done"
  done
}

explode "$TARGET/aar/main" "$TARGET/classes"
explode "$TARGET/aar/test" "$TARGET/test-classes"

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}
  has_res=false
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then has_res=true; res_args+=(-S "$d/res"); fi
  if $has_res || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
  fi
done
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$OUT/assets" "$GEN" && mkdir -p "$OUT/assets" "$GEN"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets"/. "$OUT/assets"/

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" -A "$OUT/assets" -J "$GEN" \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  -F "$OUT/resources.ap_"
