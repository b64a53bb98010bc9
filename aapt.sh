#!/bin/bash
# Unpacks every AAR that Maven copied into target/aar-files, puts its classes into target/classes
# (Maven puts no AAR on a class path), makes R for the app, for every AAR's package and for the
# library R packages that the code imports, packs the resources for Robolectric and tells
# Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=${AAPT_TARGET:-target}
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $f .aar)
  if [ ! -d $d ]; then
    mkdir -p $d; unzip -q -o $f -d $d
  fi
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' || true
done
res=(-S src/main/res); pkgs=(com.sj4399.comm.library com.sj4399.mcpetool.lib)
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sj4399.mcpetool
P
