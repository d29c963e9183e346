#!/usr/bin/env bash
# Explodes the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs) and generates R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

explode() { # $1 = aars folder, $2 = classes folder
    find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
        rel=${aar#"$1"/}
        dir="$T/aar/$(dirname "$rel" | tr / .)"
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
            done
            touch "$dir/.done"
        fi
        echo "$dir"
    done
}
main_aars=$(explode "$T/aars/main" "$T/classes")
explode "$T/aars/test" "$T/test-classes" > /dev/null

res_args=() packages=(com.demo.hjj.library)
for dir in $main_aars; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
