#!/usr/bin/env bash
# Builds and runs the tests against a local MariaDB on 127.0.0.1: installs mariadb-server with
# apt-get where it is missing, starts it, creates the databases etltest and etltest2 and the user
# etl (password etl), then runs `mvn test` with the settings pointing there.
set -euo pipefail
cd "$(dirname "$0")/.."
export PATH="$PATH:/usr/sbin:/sbin"

if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS etltest;
CREATE DATABASE IF NOT EXISTS etltest2;
CREATE USER IF NOT EXISTS 'etl'@'localhost' IDENTIFIED BY 'etl';
CREATE USER IF NOT EXISTS 'etl'@'127.0.0.1' IDENTIFIED BY 'etl';
GRANT ALL ON etltest.* TO 'etl'@'localhost';
GRANT ALL ON etltest2.* TO 'etl'@'localhost';
GRANT ALL ON etltest.* TO 'etl'@'127.0.0.1';
GRANT ALL ON etltest2.* TO 'etl'@'127.0.0.1';
SQL

# nullDatabaseMeansCurrent: a lookup without a catalog stays in the connection's database
export ETL_TEST_URL="${ETL_TEST_URL:-jdbc:mysql://127.0.0.1:3306/etltest?nullDatabaseMeansCurrent=true}"
export ETL_TEST_URL2="${ETL_TEST_URL2:-jdbc:mysql://127.0.0.1:3306/etltest2?nullDatabaseMeansCurrent=true}"
export ETL_TEST_USER="${ETL_TEST_USER:-etl}"
export ETL_TEST_PASSWORD="${ETL_TEST_PASSWORD:-etl}"
mvn -B test "$@"
