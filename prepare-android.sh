#!/usr/bin/env bash
# Run by Maven from target/ (generate-sources): Maven puts no AAR on a class path, so this unpacks
# each AAR's classes into classes/ (the androidx.test ones into test-classes/), then Debian's aapt
# makes every R class and the resources apk that Robolectric loads.
set -e
for a in aars/main/*.aar aars/test/*.aar; do
  d=aars/$(basename "$a" .aar)
  out=classes
  case $a in aars/test/*) out=test-classes ;; esac
  mkdir -p "$d" "$out"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  case $a in aars/main/*)
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" ;;
  esac
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
