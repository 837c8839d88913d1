-- Stand-in database of the company's PHP server (stubs/server, see NOTES.md): what the chemist and
-- RCPA endpoints (endpoints/chemists.sql) need beyond schema.sql.

-- The stockists an RCPA names (rcpapage4 posts their ids as a comma list).
ALTER TABLE rcpa ADD COLUMN stockist_ids VARCHAR(255) NOT NULL DEFAULT '';
