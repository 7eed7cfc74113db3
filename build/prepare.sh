#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes into target/classes and makes R and the
# resource package with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r
res="-S src/main/res"
pkgs="com.zenvitra.baselib:com.lzf.easyfloat"
for a in $t/aars/*.aar; do
    d=$t/aars/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
        done
    fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/seafood.ap_ --extra-packages "$pkgs"
