#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes beside the app's, and
# makes R (app, tmglibrary and each AAR package) and the resource apk with Debian's aapt.
set -euo pipefail
target=$1 gen=$2
mkdir -p "$target/tmp" "$target/classes" "$gen"
res=(-S src/main/res) pkgs=com.jallania.tmglibrary
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  [ -d "$dir/res" ] || continue
  values="$dir/res/values/values.xml"
  [ ! -f "$values" ] || sed -i -e '/<attr name="android:lStar"\/>/d' \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' "$values"
  res+=(-S "$dir/res")
  pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F "$target/app.apk"
