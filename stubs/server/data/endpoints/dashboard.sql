-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): the dashboard
-- (NavigationActivity, MercuryFragment), the drawer's own tasks and its small screens (profilechange,
-- productpricelist, performancechart), and the upload of visits recorded offline.
-- Dates are the server's: "today" is CURRENT_DATE as 'yyyy-MM-dd'.

-- The dashboard counts (MercuryFragment), one row. Today's calls of the rep: on approved doctors
-- (Total/Visited/Pending), on chemists (...ch) and on doctors not approved yet (unapprovednew...);
-- the rep's doctors (Doctor), approved and not; POB orders by status; the rep's chemists, with and
-- without a plotted position; favourite doctors, and those met / not met this month; the server's
-- date as cudate (the app closes when it differs from the phone's).
-- unapprovedfavouritedashboard.php
SELECT
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby <> '0') AS Total,
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby <> '0'
		AND a.attendancestatus = '1') AS Visited,
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby <> '0'
		AND a.attendancestatus <> '1') AS Pending,
	(SELECT COUNT(*) FROM appointment a
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'C' AND a.wp_date = t.today) AS Totalchemist,
	(SELECT COUNT(*) FROM appointment a
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'C' AND a.wp_date = t.today AND a.attendancestatus = '1') AS Visitedch,
	(SELECT COUNT(*) FROM appointment a
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'C' AND a.wp_date = t.today AND a.attendancestatus <> '1') AS Pendingch,
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby = '0') AS unapprovednewtotal,
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby = '0'
		AND a.attendancestatus = '1') AS unapprovednewvisited,
	(SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date = t.today AND d.approvedby = '0'
		AND a.attendancestatus <> '1') AS unapprovednewpending,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1') AS Doctor,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0') AS approveddoctor,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby = '0') AS unapproveddoctor,
	(SELECT COUNT(*) FROM pob p WHERE p.repid = r.id AND p.status = 'pending') AS PENDINGPOB,
	(SELECT COUNT(*) FROM pob p WHERE p.repid = r.id AND p.status = 'delivered') AS deliveredpob,
	(SELECT COUNT(*) FROM pob p WHERE p.repid = r.id AND p.status = 'approved') AS APPROVEDPOB,
	(SELECT COUNT(*) FROM dayplan e WHERE e.repid = r.id AND e.leaveapplieddate = t.today) AS expensesswe,
	(SELECT COUNT(*) FROM chemist c WHERE c.rep_id = r.id) AS totalchemistrep,
	(SELECT COUNT(*) FROM chemist c WHERE c.rep_id = r.id AND c.dr_latitude <> '') AS updatechemistrep,
	(SELECT COUNT(*) FROM chemist c WHERE c.rep_id = r.id AND c.dr_latitude = '') AS unapprovedchemistrep,
	t.today AS cudate,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.favourite <> '0') AS favdoc,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.favourite <> '0'
		AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_dc = 'D' AND a.wp_dc_id = d.id
			AND a.attendancestatus = '1' AND a.wp_date LIKE t.ym || '%')) AS favdocpending,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.favourite <> '0'
		AND EXISTS (SELECT 1 FROM appointment a WHERE a.wp_dc = 'D' AND a.wp_dc_id = d.id
			AND a.attendancestatus = '1' AND a.wp_date LIKE t.ym || '%')) AS favdocvisit
FROM rep r, (SELECT FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd') AS today,
	FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-') AS ym) t
WHERE r.id = :wp_rep_id;

-- The managers/heads, into the app's local manager list (NavigationActivity, MercuryFragment).
-- displayoverallheads.php
SELECT rep_name, id FROM rep WHERE designation = 'MANAGER' ORDER BY id;

-- The visits recorded offline today, sent as parallel comma lists (the nth doctor id goes with the
-- nth joint worker, feedback, latitude and longitude). Each doctor's call of today is marked
-- visited and reported, made first if the day's plan lacks it. The position k of a doctor id in
-- wp_dc_id is the number of commas before it; the other lists give their (k+1)th item.
-- offlinestoringfordoctorvisit.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP)
SELECT :wp_rep_id, FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd'), 'D', d.id, 'U'
FROM doctor d
WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0
AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :wp_rep_id AND a.wp_dc = 'D'
	AND a.wp_dc_id = d.id AND a.wp_date = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd'));
UPDATE appointment a SET attendancestatus = '1',
	jointworkby = REGEXP_SUBSTR(:jointworkby || ',', '^(?:[^,]*,){' || (LENGTH(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ','))) - LENGTH(REPLACE(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ',')), ',', '')) - 1) || '}([^,]*)', 1, 1, '', 1),
	drunavailable = '0', drunavailablereason = REGEXP_SUBSTR(:drunavailable || ',', '^(?:[^,]*,){' || (LENGTH(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ','))) - LENGTH(REPLACE(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ',')), ',', '')) - 1) || '}([^,]*)', 1, 1, '', 1),
	latitude = REGEXP_SUBSTR(:latitude, '^(?:[^,]*,){' || (LENGTH(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ','))) - LENGTH(REPLACE(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ',')), ',', '')) - 1) || '}([^,]*)', 1, 1, '', 1),
	longitude = REGEXP_SUBSTR(:longitude, '^(?:[^,]*,){' || (LENGTH(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ','))) - LENGTH(REPLACE(SUBSTRING(',' || :wp_dc_id || ',', 1, LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ',')), ',', '')) - 1) || '}([^,]*)', 1, 1, '', 1),
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE a.wp_rep_id = :wp_rep_id AND a.wp_dc = 'D' AND a.wp_date = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd')
AND LOCATE(',' || a.wp_dc_id || ',', ',' || :wp_dc_id || ',') > 0;

-- The welcome message was closed: the next sign-in returns it as seen (welcomeclose).
-- updateonetimeseenlogo.php
UPDATE rep SET welcomeclose = '1', onetimeseen = '1' WHERE id = :id;

-- The doctor report in Excel (MISSED DR): the rep's doctor calls planned between the two dates.
-- fromdatedownload.php
SELECT d.doctor_name, d.doc_pincode, d.doc_qualification, d.doctor_addrs, a.wp_date, a.reporteddate
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.wp_date BETWEEN :fromdate AND :todate
ORDER BY a.wp_date, d.doctor_name;

-- My profile (profilechange): the rep's own row, returned by the next sign-in.
-- updaterepdetailss.php
UPDATE rep SET rep_name = :name, mobile = :mobile, email = :email, address = :address, doj = :doj
WHERE id = :rep_id;

-- The price list (productpricelist).
-- fullproductlistt.php
SELECT pro_mrp, pro_name, pro_short_code, pts, ptr FROM product ORDER BY id;

-- The performance chart of the month (date = 'yyyy-MM-'), all counts: the rep's doctor calls
-- planned (Total), visited and missed (planned on a past day or today and not visited), perf =
-- visited in percent of planned; days with a visit (workingdays), leave and meeting days; the
-- rep's approved doctors (Totaldr), those not approved, and of the approved ones (shown over
-- Totaldr) the favourites, those with an Rx-pad photo, plotted, with a phone number.
-- rep360view.php
SELECT c.Total, c.Totaldr, c.visited, c.missed,
	CASE WHEN c.Total = 0 THEN 0 ELSE c.visited * 100 / c.Total END AS perf,
	c.workingdays, c.leave, c.meeting, c.unapproved, c.fav, c.rxpad, c.plotdr, c.phone
FROM (SELECT
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date LIKE :date || '%') AS Total,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0') AS Totaldr,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date LIKE :date || '%'
		AND a.attendancestatus = '1') AS visited,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = r.id AND a.wp_dc = 'D' AND a.wp_date LIKE :date || '%'
		AND a.attendancestatus <> '1' AND a.wp_date <= FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd')) AS missed,
	(SELECT COUNT(DISTINCT a.wp_date) FROM appointment a WHERE a.wp_rep_id = r.id AND a.wp_date LIKE :date || '%'
		AND a.attendancestatus = '1') AS workingdays,
	(SELECT COUNT(*) FROM dayplan e WHERE e.repid = r.id AND e.expenses = 'leave' AND e.leaveapplieddate LIKE :date || '%') AS leave,
	(SELECT COUNT(*) FROM dayplan e WHERE e.repid = r.id AND e.expenses = 'meeting' AND e.leaveapplieddate LIKE :date || '%') AS meeting,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby = '0') AS unapproved,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0' AND d.favourite <> '0') AS fav,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0' AND d.visitcardclinicphoto <> '') AS rxpad,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0' AND d.dr_latitude <> '') AS plotdr,
	(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby <> '0' AND d.doc_contact_no <> '') AS phone
	FROM rep r WHERE r.id = :wp_rep_id) c;
