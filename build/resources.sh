#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AARs that Maven resolved,
# puts their classes on the class paths and makes R and the resource package with Debian's aapt.
# $1 = target folder, $2 = framework-res.apk to link against.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
rm -rf "$aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

read_list() { [ -s "$1" ] && tr ":" " " < "$1" || true; }
compile_aars=$(read_list "$target/aars-compile.txt")
test_aars=$(read_list "$target/aars-test.txt")

res_args=()
packages=()
i=0
unpack() { # aar, folder for its classes
	i=$((i + 1))
	local dir=$aars/$i
	unzip -q -o "$1" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		# exit 11: the jar holds nothing beside META-INF
		[ ! -f "$jar" ] || unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
	done
}
for aar in $compile_aars; do
	unpack "$aar" "$target/classes"
	dir=$aars/$i
	mkdir -p "$dir/res"
	res_args+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in $test_aars; do
	case " $compile_aars " in *" $aar "*) continue ;; esac
	unpack "$aar" "$target/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
	-M src/main/AndroidManifest.xml -I "$framework" \
	-S src/main/res "${res_args[@]}" "${assets[@]}" \
	-J "$target/generated-sources/r" -F "$target/resources.ap_" \
	--extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belnevex.hdb
PROPS
