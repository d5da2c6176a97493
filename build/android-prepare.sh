#!/bin/bash
# Makes the Android side of the build that Maven can't: unpacks each AAR that Maven copied to
# $1/aars, puts the classes of its classes.jar into $1/classes (the compiler's class path), and runs
# Debian's aapt over src/main/res and every AAR's res/ to write R (for cn.rongcloud.im and, with the
# same ids, for pellera.com.baselibrary, io.rong.imkit (the IM stand-ins in stubs/) and each library's
# package) and the resource package that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=()
packages=(pellera.com.baselibrary io.rong.imkit)
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$out/aar/$(basename "$aar" .aar)"
  if [ ! -e "$dir.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      (cd "$out/classes" && unzip -qo "$dir/classes.jar" && rm -rf META-INF)
    fi
    touch "$dir.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
apk="$out/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=cn.rongcloud.im
PROPS
