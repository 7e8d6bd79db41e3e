#!/bin/sh
# Build step run by the pom: unpacks each AAR that Maven copied to target/aar, puts its classes on
# the class path (target/classes), and makes R and target/resources.ap_ with Debian's aapt.
set -e
base=$1 target=$2 framework=$3
mkdir -p "$target/classes" "$target/generated-sources/r"
res="" packages=""
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && [ -d "$dir/res" ] && packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" $res --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
