#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR/apklib dependency copied to target/aars,
# puts its classes on the class path and makes R for the app and the libraries with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
res=(); pkgs=()
for f in aars/*.aar aars/*.apklib; do
    d=${f%.*}
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    case $d in
        *monitor*|*espresso*) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d test-classes -x 'META-INF/*'; continue;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# PullToRefresh's WebView parts and extras need FloatMath, which Android removed.
rm -rf aars/library-2.1.1/src/com/handmark/pulltorefresh/library/PullToRefreshWebView*.java \
    aars/library-2.1.1/src/com/handmark/pulltorefresh/library/extras
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
