#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase (see pom.xml); not meant to be run by hand.
# 1. unpacks every AAR that Maven resolved, puts its classes.jar (and libs/*.jar) into
#    target/classes (compile+runtime AARs) or target/test-classes (test-only AARs);
# 2. runs Debian's aapt over the app's res/ plus every AAR's res/, writing R.java for the
#    app package and for each AAR's package (--extra-packages), and the binary resource
#    apk that Robolectric loads (android_resource_apk in test_config.properties).
set -euo pipefail

: "${AAR_MAIN:=}"          # ':'-separated .aar files, in Maven's dependency order
: "${AAR_TEST:=}"          # ':'-separated .aar files, test scope (may repeat main ones)
: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}"
: "${MANIFEST:?}" "${RES_DIR:?}"
: "${ASSETS_DIR:=}"
: "${LOCAL_REPO:=}"        # Maven's local repository, to name unpack folders by groupId/artifactId/version
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${AAPT:=aapt}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unpack_root="$BUILD_DIR/aars"
mkdir -p "$unpack_root" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$GEN_DIR"

# unpack one AAR; echo its directory. Folders are named by the AAR's path in the local
# repository (group/artifact/version): artifactIds alone clash, e.g. android.arch.core:runtime
# and android.arch.lifecycle:runtime are both runtime-1.1.1.aar.
unpack() {
  local aar="$1" rel dest
  rel="${aar#"$LOCAL_REPO"/}"
  if [ -z "$LOCAL_REPO" ] || [ "$rel" = "$aar" ]; then
    rel="$(basename "$aar" .aar)-$(printf '%s' "$aar" | md5sum | cut -c1-8)"
  fi
  dest="$unpack_root/${rel%.aar}"
  if [ ! -d "$dest" ] || [ "$aar" -nt "$dest" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
  fi
  echo "$dest"
}

# classes.jar and libs/*.jar of an unpacked AAR -> a class folder
add_classes() {
  local dir="$1" out="$2" jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}

res_args=(-S "$RES_DIR")        # app first: the first -S wins where names clash
asset_args=()
if [ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ]; then asset_args=(-A "$ASSETS_DIR"); fi
packages=()
declare -A seen_aar=()
IFS=':' read -r -a main_aars <<< "$AAR_MAIN"
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  seen_aar["$aar"]=1
  dir=$(unpack "$aar")
  add_classes "$dir" "$CLASSES_DIR"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [[ " ${packages[*]:-} " != *" $pkg "* ]]; then
    packages+=("$pkg")
  fi
done

IFS=':' read -r -a test_aars <<< "$AAR_TEST"
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  if [ -n "${seen_aar[$aar]:-}" ]; then continue; fi
  add_classes "$(unpack "$aar")" "$TEST_CLASSES_DIR"
done

extra=$(IFS=':'; echo "${packages[*]:-}")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN_DIR" -F "$RES_APK"
