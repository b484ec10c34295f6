#!/bin/bash
# Unpacks the AARs that Maven resolved, puts their classes on the class path, and runs Debian's
# aapt over the app's and the libraries' resources to make R and the resource APK.
set -euo pipefail
base="$1"; framework="$2"
target="$base/target"; work="$target/aar"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android"
asm="$(cat "$target/asm.txt")"

# Classes of uCrop and Picasso name the old support library; point them at androidx.
remap() { java -cp "$asm" "$base/tools/Remap.java" "$1" "$2"; }

unpack() { # aar, classes folder
  local aar="$1" dest="$2" name dir
  name="$(basename "$aar" .aar)"; dir="$work/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
        -e 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g' {} +
    fi
    touch "$dir/.done"
  fi
  local jars=("$dir/classes.jar"); [ -d "$dir/libs" ] && jars+=("$dir"/libs/*.jar)
  for jar in "${jars[@]}"; do
    [ -f "$jar" ] || continue
    case "$name" in
      ucrop-*|picasso-*) remap "$jar" "$dest" ;;
      *) unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>&1 | grep -v '^caution' || true ;;
    esac
  done
}

IFS=':' read -r -a main <<< "$(cat "$target/aars-main.txt")"
IFS=':' read -r -a all <<< "$(cat "$target/aars-test.txt")"
ress=(); pkgs=()
for aar in "${main[@]}"; do
  unpack "$aar" "$target/classes"
  dir="$work/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && ress+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${all[@]}"; do
  case ":$(cat "$target/aars-main.txt"):" in *":$aar:"*) continue ;; esac
  unpack "$aar" "$target/test-classes"
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${ress[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" --output-text-symbols "$target/android" \
  -F "$target/android/resources.ap_"
