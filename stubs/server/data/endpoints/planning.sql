-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): tour plan and doctor call
-- planning: the monthly tour plan, the daily work report calendar and its Excel reports, a
-- future day's doctors, missed-doctor reporting and unapproved-doctor planning, work-plan dates.
-- The appointment row actions these screens share (appointmentdeletedoctor, xylocallplannerappointmentvisit,
-- insertprescvalueforvisited, appointmentlistofdoctors) are defined in chemists.sql / visits.sql.
--
-- Day types (leave, meeting, local, exstation, outstation, others) are rows of `dayplan`; planned calls
-- are rows of `appointment` (wp_dc 'D' doctor / 'C' chemist). A comma list of ids (",12,7," or "12,7")
-- is taken apart with LOCATE, one row per id.

-- ---------------------------------------------------------------- appointments of a day

-- Doctor ids planned for the rep on the date (callplanneradddoctor marks them "CALL ADDED").
-- appointmentdoctorlist.php
SELECT a.wp_dc_id FROM appointment a
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'D'
ORDER BY a.wp_id;

-- The rep's approved doctors on the list, to pick for a (missed) date.
-- showonlyparticulardoctorrr.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id, d.doctor_addrs,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific
FROM doctor d
WHERE d.rep_id = :repid AND d.doc_status = '1' AND d.approvedby <> '0'
ORDER BY d.doctor_name;

-- One appointment per doctor id for a missed date (misseddrsch), a future date (doctorapprovalMainActivity)
-- and unapproved doctors (schedulingunapproveddrlis); a doctor already planned that day is not doubled.
-- misseddayrrrrport.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
FROM doctor d
WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :wp_rep_id AND a.wp_date = :wp_date
		AND a.wp_dc = :wp_dc AND a.wp_dc_id = d.id);

-- insertforfuturrrrrrrr.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
FROM doctor d
WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :wp_rep_id AND a.wp_date = :wp_date
		AND a.wp_dc = :wp_dc AND a.wp_dc_id = d.id);

-- appointmentinsertforunapproveddrlis.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
FROM doctor d
WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :wp_rep_id AND a.wp_date = :wp_date
		AND a.wp_dc = :wp_dc AND a.wp_dc_id = d.id);

-- The rep's unapproved doctors (approvedby "0") not yet planned on the date.
-- displayunapprovedschedule.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_qualification
FROM doctor d
WHERE d.rep_id = :repid AND d.doc_status = '1' AND d.approvedby = '0'
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :repid AND a.wp_date = :date
		AND a.wp_dc = 'D' AND a.wp_dc_id = d.id)
ORDER BY d.doctor_name;

-- Doctor appointments of a date and session.
-- callplannermorninschedule.php
SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_hospital_clinic_name, a.c_time, a.reportstatus,
	a.attendancestatus, d.doctor_addrs, d.doc_specilist_id, d.doc_qualification
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'D' AND a.morningevening = :morningevening
ORDER BY a.wp_id;

-- Doctor appointments of a date, for late (missed) reporting (viewscheduleforblocked).
-- changingseroncallplannervisit.php
SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_pincode, d.doc_hospital_clinic_name, d.dr_latitude,
	d.dr_longitude, a.reportstatus, a.attendancestatus, d.doctor_addrs, d.doc_specilist_id, d.doc_qualification
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'D'
ORDER BY a.wp_id;

-- Doctor appointments of a (future) date (visitforshowww).
-- showfuturedayvis.php
SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_pincode, d.favourite, d.doc_hospital_clinic_name,
	d.dr_latitude, d.dr_longitude, a.drunavailable, a.attendancestatus, d.doc_contact_no,
	d.doc_qualification, d.doc_specilist_id
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D'
ORDER BY a.wp_id;

-- Planned appointments per date and kind (D doctor, C chemist) of the rep.
-- rep_work_plan.php
SELECT a.wp_date AS WP_DATE, a.wp_dc AS DC, COUNT(*) AS CNT
FROM appointment a
WHERE a.wp_rep_id = :rep_id
GROUP BY a.wp_date, a.wp_dc
ORDER BY a.wp_date, a.wp_dc;

-- ---------------------------------------------------------------- monthly tour plan

-- The rep's day types of the year; every row carries count (rows found) and the V1/V2 first days.
-- With no entry, one row with count "0" (the app needs v2first on it).
-- yearrchangeexpensesfortourrn.php
SELECT (SELECT COUNT(*) FROM dayplan p WHERE p.repid = :rep_id AND p.leaveapplieddate LIKE :year || '-%') AS count,
	r.v1 AS v1first, r.v2 AS v2first, dp.leaveapplieddate, dp.expenses
FROM rep r LEFT JOIN dayplan dp ON dp.repid = r.id AND dp.leaveapplieddate LIKE :year || '-%'
WHERE r.id = :rep_id
ORDER BY dp.leaveapplieddate;

-- A day's type: one entry per rep and date, the last choice kept.
-- checkingaddleavebytourplan.php
DELETE FROM dayplan WHERE repid = :repid AND leaveapplieddate = :leaveapplieddate;
INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (:repid, :leaveapplieddate, :expenses, :reason);

-- checkingaddleaveleave.php
DELETE FROM dayplan WHERE repid = :repid AND leaveapplieddate = :leaveapplieddate;
INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (:repid, :leaveapplieddate, :expenses, :reason);

-- Copies the doctors planned on takedate to wp_date (those not planned there yet).
-- autocheduleusingtwodate.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT s.wp_rep_id, :wp_date, s.wp_dc, s.wp_dc_id, s.wp_pin_id, 'P', s.morningevening
FROM appointment s
WHERE s.wp_rep_id = :wp_rep_id AND s.wp_date = :takedate AND s.wp_dc = 'D'
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = s.wp_rep_id AND a.wp_date = :wp_date
		AND a.wp_dc = 'D' AND a.wp_dc_id = s.wp_dc_id);

-- Check before the plan is sent: days "1" = every day of the month but Sundays has a day type;
-- doctor "1" = every approved doctor of the rep is planned at least once in the month.
-- submittourplanbasedonle.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM SYSTEM_RANGE(0, 30) r
		WHERE DATEADD('DAY', r.X, CAST(:year || '-' || :month || '-01' AS DATE))
			< DATEADD('MONTH', 1, CAST(:year || '-' || :month || '-01' AS DATE))
		AND ISO_DAY_OF_WEEK(DATEADD('DAY', r.X, CAST(:year || '-' || :month || '-01' AS DATE))) <> 7
		AND NOT EXISTS (SELECT 1 FROM dayplan p WHERE p.repid = :repid
			AND p.leaveapplieddate = FORMATDATETIME(DATEADD('DAY', r.X, CAST(:year || '-' || :month || '-01' AS DATE)), 'yyyy-MM-dd')))
	THEN '0' ELSE '1' END AS days,
	CASE WHEN EXISTS (SELECT 1 FROM doctor d WHERE d.rep_id = :repid AND d.doc_status = '1' AND d.approvedby <> '0'
		AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D'
			AND a.wp_dc_id = d.id AND a.wp_date LIKE :year || '-' || :month || '-%'))
	THEN '0' ELSE '1' END AS doctor;

-- Doctor calls planned in the month (the tour plan sheet).
-- sendtourplanexcel.php
SELECT d.doctor_name, d.doc_pincode, d.doc_qualification, COALESCE(pc.area_name, '') AS area_name, d.favourite, a.wp_date
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id LEFT JOIN pincode pc ON CAST(pc.pin_id AS VARCHAR) = d.doc_pin_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.wp_date LIKE :year || '-' || :month || '-%'
ORDER BY a.wp_date, a.wp_id;

-- The month's plan is submitted: the tour-plan menu stays closed (deleteopen).
-- updatetourplansubmit.php
INSERT INTO tourplansubmit (rep_id, date) VALUES (:rep_id, :date);
UPDATE rep SET deleteopen = '1' WHERE id = :rep_id;

-- Approved doctors not yet planned on the date (drfullcount), for the add button of monthlyviewschedule.
-- gettingcurrentschedulewithcounts.php
SELECT COUNT(*) AS drfullcount FROM doctor d
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date
		AND a.wp_dc = 'D' AND a.wp_dc_id = d.id);

-- Doctors planned on the date.
-- newschedulllingdisplay.php
SELECT a.wp_id, d.doctor_name, d.doc_pincode, d.favourite, d.doc_contact_no, d.doc_qualification, d.doc_specilist_id
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D'
ORDER BY a.wp_id;

-- Approved doctors that can still be planned on the date.
-- autodrscheduletest.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific, d.favourite
FROM doctor d
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date
		AND a.wp_dc = 'D' AND a.wp_dc_id = d.id)
ORDER BY d.doctor_name;

-- ---------------------------------------------------------------- daily work report calendar

-- expensescalendarview.php
SELECT dp.leaveapplieddate, dp.expenses FROM dayplan dp WHERE dp.repid = :rep_id ORDER BY dp.leaveapplieddate;

-- insertingfeedbackforparticulardate.php
INSERT INTO dayfeedback (repid, feedbackdate, reason) VALUES (:repid, :feedbackdate, :reason);

-- insertremarkforlessdr.php
INSERT INTO dayfeedback (repid, feedbackdate, reason) VALUES (:repid, :leaveapplieddate, :reason);

-- Doctors met in the month (visited, not unavailable).
-- downloadexcelreportcolourformat.php
SELECT d.doctor_name, d.doc_pincode, d.doc_qualification, COALESCE(pc.area_name, '') AS area_name, d.favourite, a.reporteddate
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id LEFT JOIN pincode pc ON CAST(pc.pin_id AS VARCHAR) = d.doc_pin_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.attendancestatus = '1' AND a.drunavailable = '0'
	AND a.wp_date LIKE :year || '-' || :month || '-%'
ORDER BY a.wp_date, a.wp_id;

-- Doctor calls planned in the month.
-- downloadscheduledcallvisitedrt.php
SELECT d.doctor_name, d.doc_pincode, d.doc_qualification, COALESCE(pc.area_name, '') AS area_name, d.favourite, a.wp_date
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id LEFT JOIN pincode pc ON CAST(pc.pin_id AS VARCHAR) = d.doc_pin_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.wp_date LIKE :year || '-' || :month || '-%'
ORDER BY a.wp_date, a.wp_id;

-- Chemists met in the month.
-- downloadchemistexcelformata.php
SELECT c.shop_name, c.pincode, c.mobile_no, COALESCE(pc.area_name, '') AS area_name, a.reporteddate
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id LEFT JOIN pincode pc ON CAST(pc.pin_id AS VARCHAR) = c.pin_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'C' AND a.attendancestatus = '1' AND a.drunavailable = '0'
	AND a.wp_date LIKE :year || '-' || :month || '-%'
ORDER BY a.wp_date, a.wp_id;

-- Doctors unavailable (status "1": visited, drunavailable "1") or missed (status "0": past days not
-- visited) in the month, one row per doctor with the days ("03,17").
-- downbothunavtest.php
SELECT d.doctor_name, LISTAGG(SUBSTRING(a.wp_date, 9, 2), ',') WITHIN GROUP (ORDER BY a.wp_date) AS days,
	d.favourite, COALESCE(pc.area_name, '') AS area_name
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id LEFT JOIN pincode pc ON CAST(pc.pin_id AS VARCHAR) = d.doc_pin_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.wp_date LIKE :year || '-' || :month || '-%'
	AND ((:status = '1' AND a.attendancestatus = '1' AND a.drunavailable = '1')
		OR (:status = '0' AND a.attendancestatus = '0' AND a.wp_date < FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')))
GROUP BY d.id, d.doctor_name, d.favourite, pc.area_name
ORDER BY d.doctor_name;

-- downbothunavchemistexcel.php
SELECT c.shop_name, LISTAGG(SUBSTRING(a.wp_date, 9, 2), ',') WITHIN GROUP (ORDER BY a.wp_date) AS days,
	c.mobile_no, c.pincode
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'C' AND a.wp_date LIKE :year || '-' || :month || '-%'
	AND ((:status = '1' AND a.attendancestatus = '1' AND a.drunavailable = '1')
		OR (:status = '0' AND a.attendancestatus = '0' AND a.wp_date < FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')))
GROUP BY c.chemist_id, c.shop_name, c.mobile_no, c.pincode
ORDER BY c.shop_name;

-- The month's tour plan per day type entry (year = "yyyy-MM-"): doctor calls planned, visited (met),
-- pending and unavailable that day, and the rep's remark for the day (latest).
-- tpplanexceldown22.php
SELECT dp.leaveapplieddate, dp.expenses,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = dp.repid AND a.wp_dc = 'D' AND a.wp_date = dp.leaveapplieddate) AS planned,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = dp.repid AND a.wp_dc = 'D' AND a.wp_date = dp.leaveapplieddate
		AND a.attendancestatus = '1' AND a.drunavailable = '0') AS visited,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = dp.repid AND a.wp_dc = 'D' AND a.wp_date = dp.leaveapplieddate
		AND a.attendancestatus = '0') AS pending,
	(SELECT COUNT(*) FROM appointment a WHERE a.wp_rep_id = dp.repid AND a.wp_dc = 'D' AND a.wp_date = dp.leaveapplieddate
		AND a.attendancestatus = '1' AND a.drunavailable = '1') AS unav,
	COALESCE((SELECT f.reason FROM dayfeedback f WHERE f.repid = dp.repid AND f.feedbackdate = dp.leaveapplieddate
		ORDER BY f.id DESC LIMIT 1), '') AS reason
FROM dayplan dp
WHERE dp.repid = :rep_id AND dp.leaveapplieddate LIKE :year || '%'
ORDER BY dp.leaveapplieddate;
