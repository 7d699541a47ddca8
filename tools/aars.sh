#!/usr/bin/env bash
# The build's own AAR step (run by Maven in generate-sources): unpacks each AAR that Maven resolved,
# puts its classes on the class path (target/classes; test AARs in target/test-aar-classes, which
# surefire adds), links the app's and the AARs' resources with Debian's aapt2 into target/app-res.apk and writes R.java,
# then tells Robolectric where the manifest and the resources are.
set -euo pipefail
FRAMEWORK_RES="$1"; R_PACKAGES="$2"
T=target; mkdir -p $T/aars $T/classes $T/test-aar-classes $T/test-classes $T/generated-sources/r $T/flat
unpack() { # list-file classes-dir
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aars/$name
    if [ ! -f "$dir/.stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dir/jar" -x 'META-INF/*'
      done
      # AARs made against the old support library get the androidx names, as Android's build does
      case "$name" in arouter-api-*|refresh-layout-kernel-*) [ -d "$dir/jar" ] && python3 tools/jetify.py "$dir/jar" ;; esac
      [ -d "$dir/jar" ] && cp -r "$dir/jar/." "$2/"
      touch "$dir/.stamp"
    fi
    echo "$dir"
  done
}
main_dirs=$(unpack $T/aar-main.txt $T/classes)
unpack $T/aar-test.txt $T/test-aar-classes > /dev/null

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-res.apk
android_custom_package=com.peltaren.workplace
PROPS

stamp=$T/flat/.linked
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml $T/aar-main.txt -newer $stamp 2>/dev/null | head -1)" ]; then
  exit 0
fi
overlays=(); packages="$R_PACKAGES"
for dir in $main_dirs; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
    overlays+=(-R $T/flat/$name.zip)
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # R only for the libraries whose classes use their own R
  uses=0; [ -f "$dir/classes.jar" ] && uses=$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)
  if [ -n "$pkg" ] && [ "$uses" != 0 ]; then
    packages="$packages:$pkg"
  fi
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/generated-sources/r/*
aapt2 link -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R $T/flat/app.zip --extra-packages "$packages" --non-final-ids -A src/main/assets \
  --java $T/generated-sources/r -o $T/app-res.apk
touch $stamp
