#!/bin/bash
# Starts MariaDB on this machine if it is not running, and creates the database, its user and the
# tables of mellerex.sql, as database.properties names them.
cd "$(dirname "$0")"
if ! mysqladmin ping >/dev/null 2>&1; then
	(service mariadb start || service mysql start) >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS mellerex;
CREATE USER IF NOT EXISTS 'mellerex'@'localhost' IDENTIFIED BY 'mellerex';
GRANT ALL ON mellerex.* TO 'mellerex'@'localhost';
SQL
mysql -uroot mellerex < mellerex.sql
