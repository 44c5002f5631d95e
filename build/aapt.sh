#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes, and
# Debian's aapt builds R (for the app and every library package) and the resource table from the
# app's res and the libraries' res. The com.android.support AARs' res clash with androidx's, so
# only their packages are named; their R classes take androidx's same-named resources.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r
packages=
res=
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename $aar .aar)
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar -d $t/classes
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  case $aar in
    */appcompat-v7-*|*/support-*|*/animated-vector-drawable-*|*/recyclerview-v7-*) ;;
    *) [ -d $d/res ] && res="$res -S $d/res" ;;
  esac
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} \
  -J $t/generated-sources/r -F $t/resources.ap_
