#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into TARGET/aar, puts their classes on the class paths and runs Debian's aapt, which writes the
# R classes to TARGET/generated-sources/r and the linked resources to TARGET/resources.ap_.
set -euo pipefail
target=$1
unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

res=() packages=()
unpack() { # $1: an .aar, $2: where its classes go
    local dir=$unpacked/$(basename "$1" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$jar" && rm -rf META-INF)
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        local package
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # The first commit holds android.arch.paging.runtime.R in its own sources.
        [ "$package" != android.arch.paging.runtime ] && packages+=("$package")
    fi
    return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$(readlink -f "$aar")" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$(readlink -f "$aar")" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
