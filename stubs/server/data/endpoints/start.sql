-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): the start of the app.
--
-- A block starts at a line "-- NAME.php" and holds statements ending with ';' at the end of a line.
-- :name is the request's parameter of that name (query string or form body), bound as a value, NULL
-- when the request lacks it. The statements run in order in one transaction; if the last one is a
-- query, the answer is its rows as a JSON array (every value a string, NULL as ""), else "success".
--
-- A comma list the app posts (wp_dc_id=",12,7," or "12,7") is taken apart in SQL, one row per id:
--   INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
--   SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
--   FROM doctor d WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0;

-- Sign-in by the phone's device id (splashscreenforparents). An unknown id answers [], which the app
-- takes as access denied. count = the managers displayoverallheads.php lists; the app reloads its
-- manager list whenever its own count differs.
-- enterscree.php
SELECT r.id, r.rep_name, r.dateoftourplan, r.supportnumber,
	(SELECT COUNT(*) FROM rep m WHERE m.designation = 'MANAGER') AS count,
	r.names, r.doj, r.mobile, r.email, r.address, r.opendrdelte, r.version, r.playurl, r.deleteopen,
	r.welcomewishes, r.welcomeclose, r.welcomeurl, r.smsreportingnumber, r.managermoth, r.manageryear,
	r.v1, r.v2, r.extravisitallowed, r.emailidtosend, r.jw
FROM rep r
WHERE r.rep_imeino = :rep_imeino;
