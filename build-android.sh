#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into TARGET/aar (their classes onto the class path, their
# resources for aapt), makes R and the resource apk with aapt, and tells Robolectric where they are.
set -eu
target=$(realpath "$1")
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar" classes.jar res)
  if [ -f "$dir/classes.jar" ]; then (mkdir -p "$target/classes" && cd "$target/classes" && jar xf "$dir/classes.jar"); fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$target/aar/com.android.support.appcompat-v7/res" -S "$target/aar/com.android.support.recyclerview-v7/res" \
  -S "$target/aar/com.android.support.coordinatorlayout/res" -S "$target/aar/com.android.support.support-compat/res" \
  -S "$target/aar/pl.droidsonroids.gif.android-gif-drawable/res" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.compat:pl.droidsonroids.gif \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cysarel.com.populate
END
