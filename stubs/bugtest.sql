-- The stand-in's test database for the regression suite (sgcc.nds.jdbc.bugtest): run in each
-- database when first opened with -Dnds.init=stubs/bugtest.sql. HSQLDB in Oracle syntax mode; a
-- line holding only / ends each statement.

-- TestStringClobBlobBound, TestWhiteName
CREATE TABLE INSERT_TAB (id NUMBER, name VARCHAR2(100), desc_col CLOB, clob_col CLOB, date_col DATE,
	timestamp_col TIMESTAMP, float_col FLOAT, double_col DOUBLE)
/
INSERT INTO INSERT_TAB (id, name) VALUES (1, 'a')
/
-- Test44PreStmtRespError
CREATE TABLE newmew_tab (id NUMBER, name VARCHAR2(100), blob_col BLOB, clob_col CLOB, date_col DATE,
	timestamp_col TIMESTAMP)
/
INSERT INTO newmew_tab (id, name) VALUES (1, 'a')
/
-- Test15StatementTimeout, Test55ClobInsertError and Test26RespError create their own tables
-- (name, new_table, LONG_TABLE)
-- Test26RespError
CREATE PROCEDURE proc2(
	OUT p1 VARCHAR(10), OUT p2 VARCHAR(10), OUT p3 VARCHAR(10), OUT p4 VARCHAR(10),
	OUT p5 VARCHAR(10), OUT p6 VARCHAR(10), OUT p7 VARCHAR(10), OUT p8 VARCHAR(10),
	OUT p9 VARCHAR(10), OUT p10 VARCHAR(10))
	BEGIN ATOMIC
		SET p1 = 'p1';
		SET p2 = 'p2';
		SET p3 = 'p3';
		SET p4 = 'p4';
		SET p5 = 'p5';
		SET p6 = 'p6';
		SET p7 = 'p7';
		SET p8 = 'p8';
		SET p9 = 'p9';
		SET p10 = 'p10';
	END
/
-- TestQuestion5Proc
CREATE PROCEDURE lb_fun_get_next_server(OUT server INT)
	BEGIN ATOMIC
		SET server = 1;
	END
/
