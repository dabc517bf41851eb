#!/bin/sh
# Run by Maven in generate-sources (see pom.xml), from the project directory; $1 = build directory.
# Input: target/aars.txt = the .aar files of all dependencies, ':'-separated, in Maven's
# resolution order (nearest first), written by dependency:build-classpath.
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#  2. aapt: R.java (app + every library package) and target/resources.ap_ (compiled resources)
#  3. com/android/tools/test_config.properties: tells Robolectric where the resources are
set -eu
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
T=${1:-$PWD/target}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"

set -- -S src/main/res          # first -S wins; the AARs follow as overlays, nearest first
pkgs=""
n=0
tr ':' '\n' < "$T/aars.txt" > "$T/aars.lst"
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); d=$T/aar/$n
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # Newer AARs rely on aapt2 leniency that aapt (v1) lacks: <id name=".."/> tags, a format on a
    # redeclared android: attr ("already been defined"), @id/x used before @+id/x ("No resource found")
    find "$d/res" -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|"@id/|"@+id/|g' {} +
    set -- "$@" -S "$d/res"
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi   # assets of all AARs and the app: one folder
  if [ -s "$d/R.txt" ]; then      # library has resources: its code needs <its package>.R
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done < "$T/aars.lst"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi
set -- "$@" -A "$T/assets"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" ${pkgs:+--extra-packages "${pkgs#:}"} \
  -F "$T/resources.ap_" "$@"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
