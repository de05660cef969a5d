#!/bin/bash
# Run by the build (pom.xml). Installs Debian's aapt when missing, then unpacks the AARs that Maven
# copied to target/aars: their classes go to target/classes, their resources are linked with the
# app's by aapt into R and target/resources.ap_.
# Also makes the stand-in's self-signed certificate, target/stub.p12.
set -e
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
cd target
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd classes && jar xf "../$j")
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/>.
    grep -rl '<id ' "$d/res" | xargs -r sed -i 's/<id /<item type="id" /g'
    res="$res -S $d/res"
    packages="$packages $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res -A ../src/main/assets \
  -J generated-sources/r --extra-packages "$(echo $packages | tr ' ' ':')" -F resources.ap_
[ -f stub.p12 ] || keytool -genkeypair -keystore stub.p12 -storetype PKCS12 -storepass changeit \
  -alias stub -keyalg RSA -dname CN=stub -validity 3650 \
  -ext SAN=dns:www.horoscope-feed.example,dns:www.horoscope-app.example
