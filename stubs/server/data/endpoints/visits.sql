-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): doctor visits.
-- Today's schedule and its visit report, a past day, unapproved doctors' calls and plotting a
-- doctor's place. The visit screens also use appointmentdeletedoctor, xylocallplannerappointmentvisit,
-- callplannerappointmentwetdoctor and listofproductdetails (chemists.sql) and the offline upload
-- offlinestoringfordoctorvisit (dashboard.sql).
--
-- An appointment row is a planned call (wp_dc 'D', wp_dc_id = doctor.id). A visit sets
-- attendancestatus '1' with drunavailable '0' (met) or '1' (unavailable, "MISSED"), the reason or
-- feedback, the position, the joint workers and the report stamp reporteddate/reportedtime.
-- Approved doctors (approvedby <> '0') are listed by viewschedulle, unapproved ones ('0') by
-- viewunapproveddrschedule.
--
-- The month is split in two cycles, V1 from the 1st and V2 from the day of rep.v2. A date's cycle
-- key is its "yyyy-MM" and "-1" or "-2"; the counters and the pick lists below look at the calls
-- attended in the cycle of the planner date; a call counts as met unless drunavailable is "1" (the
-- offline upload stores its feedback text there).

-- Today's (or the planner date's) approved-doctor calls with the cycle counters on every row; a day
-- with no call answers one counters-only row with count "0". Counters of the planner date's cycle
-- (calls up to that date): doctors met, missed (unavailable and not met), not attended, the extra
-- visits (meetings beyond the first), and v1vis the doctors not met in V1 of that month.
-- viewcurrentdaycountvivisteddddv1v1v1v1.php
SELECT (SELECT COUNT(*) FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
		WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D' AND d.approvedby <> '0') AS count,
	c.v1vis, c.missedvalue, c.visitedvalue, c.notvisitedvalue, c.extra,
	x.wp_id, x.wp_dc_id, x.doctor_name, x.doc_pincode, x.visitcardclinicphoto, x.favourite, x.doc_hospital_clinic_name,
	x.dr_latitude, x.dr_longitude, x.drunavailable, x.attendancestatus, x.doc_contact_no, x.doc_qualification,
	x.doc_specilist_id, x.mtp
FROM (SELECT
		(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
			AND d.id NOT IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date
				AND v.hk = p.m || '-1' AND v.drunavailable <> '1')) AS v1vis,
		(SELECT COUNT(DISTINCT v.wp_dc_id) FROM doctorcall v JOIN doctor d ON d.id = v.wp_dc_id
			WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable = '1' AND d.approvedby <> '0'
			AND v.wp_dc_id NOT IN (SELECT t.wp_dc_id FROM doctorcall t WHERE t.wp_rep_id = :rep_id AND t.wp_date <= :date
				AND t.hk = p.hk AND t.drunavailable <> '1')) AS missedvalue,
		(SELECT COUNT(DISTINCT v.wp_dc_id) FROM doctorcall v JOIN doctor d ON d.id = v.wp_dc_id
			WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable <> '1' AND d.approvedby <> '0') AS visitedvalue,
		(SELECT COUNT(*) FROM doctor d WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
			AND d.id NOT IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date
				AND v.hk = p.hk)) AS notvisitedvalue,
		(SELECT COUNT(*) - COUNT(DISTINCT v.wp_dc_id) FROM doctorcall v JOIN doctor d ON d.id = v.wp_dc_id
			WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable <> '1' AND d.approvedby <> '0') AS extra
	FROM (SELECT SUBSTRING(:date, 1, 7) AS m,
			SUBSTRING(:date, 1, 7) || CASE WHEN SUBSTRING(:date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
		FROM rep r WHERE r.id = :rep_id) p) c
LEFT JOIN (
	SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_pincode, d.visitcardclinicphoto, d.favourite,
		d.doc_hospital_clinic_name, d.dr_latitude, d.dr_longitude, a.drunavailable, a.attendancestatus,
		d.doc_contact_no, d.doc_qualification, d.doc_specilist_id, d.mtp
	FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
	WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D' AND d.approvedby <> '0') x ON 1 = 1
ORDER BY x.wp_id;

-- The visit of a plotted or unplotted doctor (visitplotting, visitplotingforunplotted).
-- insertprescvalueforvisitedv1v1vis.php
UPDATE appointment SET attendancestatus = '1', latitude = :latitude, longitude = :longitude,
	drunavailable = :drunavailable, drunavailablereason = :drunavailablereason, pobvalue = :pobvalue,
	jointworkby = :jointworkby, prescriptionvalue = :prescriptionvalue,
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE wp_id = :wp_id;

-- Unavailable without a map (viewschedulle's "SKIP MAP").
-- insertprescvalueforvisited.php
UPDATE appointment SET attendancestatus = '1', latitude = :latitude, longitude = :longitude,
	drunavailable = :drunavailable, drunavailablereason = :drunavailablereason,
	jointworkby = :jointworkby, prescriptionvalue = :prescriptionvalue,
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE wp_id = :wp_id;

-- Doctor picks for the planner date (schedulingmisseddrsfortheday, showvissteddoctorfullybasedonvisit,
-- v1visitedm): the rep's approved doctors, each list leaving out those already planned that day.
-- Missed in the cycle (unavailable and not met).
-- displaymissedandnotvisited.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific, d.favourite
FROM doctor d, (SELECT SUBSTRING(:date, 1, 7) AS m,
		SUBSTRING(:date, 1, 7) || CASE WHEN SUBSTRING(:date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
	FROM rep r WHERE r.id = :rep_id) p
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND d.id IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable = '1')
	AND d.id NOT IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable <> '1')
	AND d.id NOT IN (SELECT a.wp_dc_id FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D')
ORDER BY d.doctor_name;

-- Not attended at all in the cycle.
-- notviistedddddisplayyynew.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific, d.favourite
FROM doctor d, (SELECT SUBSTRING(:date, 1, 7) AS m,
		SUBSTRING(:date, 1, 7) || CASE WHEN SUBSTRING(:date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
	FROM rep r WHERE r.id = :rep_id) p
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND d.id NOT IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk)
	AND d.id NOT IN (SELECT a.wp_dc_id FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D')
ORDER BY d.doctor_name;

-- Every approved doctor, for an extra visit.
-- viewfulldrlisttttfff.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific, d.favourite
FROM doctor d
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND d.id NOT IN (SELECT a.wp_dc_id FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D')
ORDER BY d.doctor_name;

-- Met in the cycle, offered for another visit.
-- currentshowonlyvisitedlistbasedonv.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.doc_specific, d.time_specific, d.favourite
FROM doctor d, (SELECT SUBSTRING(:date, 1, 7) AS m,
		SUBSTRING(:date, 1, 7) || CASE WHEN SUBSTRING(:date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
	FROM rep r WHERE r.id = :rep_id) p
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND d.id IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.hk AND v.drunavailable <> '1')
	AND d.id NOT IN (SELECT a.wp_dc_id FROM appointment a WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D')
ORDER BY d.doctor_name;

-- Not met in V1 of the planner date's month, for a further (duplicate) call that makes it up. status
-- "1" when the doctor was already met in V2, else "0" ("V2 VISIT SHOULD BE DONE FIRST").
-- v1notvisitedlistfordupli.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	CASE WHEN d.id IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.m || '-2' AND v.drunavailable <> '1') THEN '1' ELSE '0' END AS status,
	d.doc_specific, d.time_specific, d.favourite
FROM doctor d, (SELECT SUBSTRING(:date, 1, 7) AS m,
		SUBSTRING(:date, 1, 7) || CASE WHEN SUBSTRING(:date, 9, 2) >= SUBSTRING(r.v2, 9, 2) THEN '-2' ELSE '-1' END AS hk
	FROM rep r WHERE r.id = :rep_id) p
WHERE d.rep_id = :rep_id AND d.doc_status = '1' AND d.approvedby <> '0'
	AND d.id NOT IN (SELECT v.wp_dc_id FROM doctorcall v WHERE v.wp_rep_id = :rep_id AND v.wp_date <= :date AND v.hk = p.m || '-1' AND v.drunavailable <> '1')
ORDER BY d.doctor_name;

-- One appointment per picked doctor id ("4,9").
-- currentappointmentinsertfordrforloopppp.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
FROM doctor d WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0;

-- v1appointmentinsertfordrloop.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, d.id, :wp_pin_id, :UP, :morningevening
FROM doctor d WHERE LOCATE(',' || d.id || ',', ',' || :wp_dc_id || ',') > 0;

-- Chemists linked to the doctor just visited (dridd), to visit next.
-- continuechemistschedule.php
SELECT c.chemist_id, c.shop_name, c.mobile_no, c.pincode, c.customer_address
FROM chemist c JOIN doctor_chemist dc ON dc.chemist_id = c.chemist_id
WHERE dc.doctor_id = :dridd AND c.rep_id = :repid
ORDER BY c.shop_name;

-- The call report of a visited call (reportfornowclass): wpid = appointment.wp_id, whose
-- reportstatus then reads "1" (report done).
-- callplannerreportadded.php
INSERT INTO callreport (wpid, doctorid, repid, productid, typeofcall, comment, drfeedback, worktype)
VALUES (:wpid, :doctorid, :repid, :productid, :typeofcall, :comment, :drfeedback, :worktype);
UPDATE appointment SET reportstatus = '1' WHERE wp_id = :wpid;

-- The last visits of a doctor, by any rep or manager (managerdoctorapprovalMainActivity).
-- repreportnowview.php
SELECT a.drunavailablereason, a.pobvalue, a.reporteddate, a.reportedtime, a.wp_rep_id
FROM appointment a
WHERE a.wp_dc = 'D' AND a.wp_dc_id = :doctorid AND a.attendancestatus = '1'
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- The same for an unapproved doctor (callreivewforunapproved).
-- unapprovedunreportview.php
SELECT a.drunavailablereason, a.reporteddate, a.reportedtime
FROM appointment a
WHERE a.wp_dc = 'D' AND a.wp_dc_id = :doctorid AND a.attendancestatus = '1'
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- A day's doctor calls, for viewing or reporting a past day (viewschedulleonly, onlyreportingpage).
-- callplanerrviewvisit.php
SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_pincode, d.doc_hospital_clinic_name, d.dr_latitude, d.dr_longitude,
	a.reportstatus, a.attendancestatus, a.drunavailable, d.doctor_addrs, d.doc_specilist_id, d.doc_qualification
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'D'
ORDER BY a.wp_id;

-- The doctor's plotted place for the distance check (cofirmationpfplace); none while not plotted.
-- gettingparticularlatitudeofdoctorto.php
SELECT d.dr_latitude, d.dr_longitude FROM doctor d WHERE d.id = :id AND d.dr_latitude <> '';

-- Today's calls on unapproved doctors (viewunapproveddrschedule).
-- viewunapproveddrschedullllll.php
SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doc_pincode, d.favourite, d.doc_hospital_clinic_name,
	d.dr_latitude, d.dr_longitude, a.reportstatus, a.attendancestatus, a.drunavailable, d.doc_contact_no,
	d.doc_qualification, d.doc_specilist_id
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :rep_id AND a.wp_date = :date AND a.wp_dc = 'D' AND d.approvedby = '0'
ORDER BY a.wp_id;

-- The doctor's place, plotted by the rep at the device's fix (plotMainActivity22).
-- plottedfirstloc.php
UPDATE doctor SET dr_latitude = :dr_latitude, dr_longitude = :dr_longitude, onetimeallowforrep = '1' WHERE id = :id;
