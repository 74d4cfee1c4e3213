-- The users with their password hash (hex SHA-256 of the UTF-8 bytes) and the entitlements granted to them.
CREATE TABLE IF NOT EXISTS users (pk1 INT PRIMARY KEY, user_name VARCHAR(50) NOT NULL UNIQUE, passwd VARCHAR(64) NOT NULL);
CREATE TABLE IF NOT EXISTS user_entitlements (users_pk1 INT NOT NULL REFERENCES users (pk1), entitlement_uid VARCHAR(100) NOT NULL, PRIMARY KEY (users_pk1, entitlement_uid));
-- The integration user, password changeme; a changed password is kept.
INSERT INTO users SELECT 1, 'integration', RAWTOHEX(HASH('SHA-256', STRINGTOUTF8('changeme'))) WHERE NOT EXISTS (SELECT 1 FROM users WHERE pk1 = 1);
MERGE INTO user_entitlements KEY (users_pk1, entitlement_uid) VALUES (1, 'system.integration.admin.EXECUTE');
