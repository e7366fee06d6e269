#!/usr/bin/env bash
# Explodes the AARs Maven copied, puts their classes on the class paths and runs Debian's aapt
# over the app's resources and theirs (the app's first), making R for every package that reads one.
set -euo pipefail
: "${BASEDIR:?}" "${AAR_DIR:?}" "${AAR_TEST_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${R_DIR:?}" "${RESOURCE_APK:?}" "${FRAMEWORK_RES:?}"
OWN_PACKAGES="com.fenrozo.common:com.caltefen.im:com.dao:com.hyphenate.easeui"

extract() { # $1 aar, $2 target folder, $3 classes folder
  local aar=$1 dir=$2 classes=$3
  [ "$dir/.classes" -nt "$aar" ] && [ -d "$classes" ] && return
  rm -rf "$dir" && mkdir -p "$dir" "$classes"
  unzip -qo "$aar" -d "$dir"
  local stage="$dir/.classes"
  mkdir -p "$stage"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$stage"
  done
  rm -rf "$stage/META-INF"
  cp -r "$stage/." "$classes/"
}

res_args=(-S "$BASEDIR/src/main/res")
packages=$OWN_PACKAGES
for aar in "$AAR_DIR"/*.aar; do
  [ -f "$aar" ] || continue
  dir="$AAR_DIR/$(basename "$aar" .aar)"
  extract "$aar" "$dir" "$CLASSES_DIR"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for aar in "$AAR_TEST_DIR"/*.aar; do
  [ -f "$aar" ] || continue
  extract "$aar" "$AAR_TEST_DIR/$(basename "$aar" .aar)" "$TEST_CLASSES_DIR"
done

mkdir -p "$R_DIR"
cmd=(aapt package -f -m --auto-add-overlay -M "$BASEDIR/src/main/AndroidManifest.xml" "${res_args[@]}")
[ -d "$BASEDIR/src/main/assets" ] && cmd+=(-A "$BASEDIR/src/main/assets")
cmd+=(-I "$FRAMEWORK_RES" -J "$R_DIR" --extra-packages "$packages" -F "$RESOURCE_APK")
echo "${cmd[*]}" > "$(dirname "$RESOURCE_APK")/aapt-command.txt"
"${cmd[@]}"
