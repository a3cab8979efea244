#!/usr/bin/env bash
# Local TLS for the server stand-ins: a self-signed key for the hosts the app names, a truststore
# holding its certificate, and a hosts file pointing those names at this machine (surefire's argLine
# hands them to the test JVM as -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore).
set -euo pipefail
OUT=${1:?output dir}
ADDRESS=${2:-127.0.0.1}
HOSTS="api.example ads.example adserver.example media.example signal.example"
mkdir -p "$OUT"
printf "127.0.0.1 localhost %s\n%s %s\n" "$(hostname)" "$ADDRESS" "$HOSTS" > "$OUT/hosts"
[ -f "$OUT/truststore.p12" ] && exit 0
san=$(printf 'dns:%s,' $HOSTS)dns:localhost,ip:127.0.0.1
keytool -genkeypair -alias local -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext "SAN=$san" -storetype PKCS12 -keystore "$OUT/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias local -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.cer"
keytool -importcert -noprompt -alias local -file "$OUT/server.cer" -storetype PKCS12 \
  -keystore "$OUT/truststore.p12" -storepass changeit
