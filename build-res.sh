#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes.jar into target/classes, res/ to aapt) and has Debian's aapt
# make R for app.main and the resource package that Robolectric loads. $1: framework-res.apk.
set -e
t=target; rm -rf $t/aar $t/r; mkdir -p $t/aar $t/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "../../$d/classes.jar")
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" -I "$1" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=app.main\n' \
  "$PWD/$t/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
