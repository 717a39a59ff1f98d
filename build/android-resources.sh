#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that Maven copied into target/aars and
# target/test-aars, puts their classes on the class path (target/classes, target/test-classes),
# runs Debian's aapt once to make R for the app and every library package plus the resources file
# that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
mkdir -p "$T/classes" "$T/test-classes" "$T/unpacked" "$T/generated-sources/r" "$T/test-config/com/android/tools"

unpack() { # $1 = folder of AARs, $2 = folder their classes go to
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$T/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
    echo "$dir"
  done
}

res_args=()
packages=()
for dir in $(unpack "$T/aars" "$T/classes"); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
unpack "$T/test-aars" "$T/test-classes" > /dev/null

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dradera.jiayinhd
PROPS
