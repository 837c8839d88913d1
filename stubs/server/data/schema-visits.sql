-- Stand-in database of the company's PHP server (stubs/server, see NOTES.md): what the doctor-visit
-- endpoints (endpoints/visits.sql) add to schema.sql.

-- Attended doctor calls with their cycle: the month "yyyy-MM" and "-1" (V1, from the 1st) or "-2"
-- (V2, from the day of the rep's v2 date). drunavailable "0" met, "1" unavailable.
CREATE VIEW doctorcall AS
SELECT a.wp_id, a.wp_rep_id, a.wp_dc_id, a.wp_date, a.drunavailable,
	SUBSTRING(a.wp_date, 1, 7) || CASE WHEN SUBSTRING(a.wp_date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
FROM appointment a JOIN rep r ON r.id = a.wp_rep_id
WHERE a.wp_dc = 'D' AND a.attendancestatus = '1';
