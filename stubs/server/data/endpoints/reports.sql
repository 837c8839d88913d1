-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): the reports and leave
-- screens: doctor-wise and favourite doctor report, one doctor's visit history, missed doctors of
-- the month, the last 45 days of doctor and chemist visits, the shop-wise report, applying for leave
-- and the leave list.
--
-- A visit report is an appointment row with attendancestatus "1": drunavailablereason holds the
-- feedback (or the reason the doctor was unavailable), reporteddate/reportedtime the report stamp.
-- A leave is a `dayplan` row with expenses 'leave', the row the daily work report calendar
-- (expensescalendarview.php, planning.sql) reads. The rep's approved doctors
-- (managerappdoctorforreplist.php) are in mapping.sql.

-- The rep's favourite doctors still on the list (favourite "1".."4"), as the dashboard counts them.
-- favouritedrreportview.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id, d.doctor_addrs,
	d.doc_hospital_clinic_name, d.approvedby, d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude,
	d.c_date, d.c_time
FROM doctor d
WHERE d.rep_id = :pid AND d.doc_status = '1' AND d.favourite <> '0'
ORDER BY d.doctor_name;

-- One doctor's visit reports, latest first (lastmonthdocwise).
-- lastreportbasedondoctor.php
SELECT a.drunavailablereason, a.reporteddate, a.reportedtime
FROM appointment a
WHERE a.wp_dc = 'D' AND a.wp_dc_id = :doctorid AND a.attendancestatus = '1'
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- Doctors missed in the month: planned on a day before today and not visited (attendancestatus "0"),
-- one row per doctor with the days ("03,17"), as downbothunavtest.php counts them.
-- seecurrentoveralldownloadddexcellforrep.php
SELECT LISTAGG(SUBSTRING(a.wp_date, 9, 2), ',') WITHIN GROUP (ORDER BY a.wp_date) AS days,
	d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id, d.favourite
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_dc = 'D' AND a.wp_date LIKE :year || '-' || :month || '-%'
	AND a.attendancestatus = '0' AND a.wp_date < FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd')
GROUP BY d.id, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id, d.favourite
ORDER BY d.doctor_name;

-- The rep's doctor visits reported in the last 45 days (today and the 45 days before), latest first;
-- doctorid is the rep id (lastmonthreportview).
-- lastfortyfivedaysreport.php
SELECT d.doctor_name, d.doc_pincode, d.doc_qualification, d.doctor_addrs, a.drunavailablereason,
	a.reporteddate, a.reportedtime
FROM appointment a JOIN doctor d ON d.id = a.wp_dc_id
WHERE a.wp_rep_id = :doctorid AND a.wp_dc = 'D' AND a.attendancestatus = '1'
	AND a.reporteddate >= FORMATDATETIME(DATEADD('DAY', -45, CURRENT_DATE), 'yyyy-MM-dd')
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- The same for the rep's chemist visits (lastmonthchemistviewreport).
-- xylochemistviewfortyfive.php
SELECT c.shop_name, c.owner_name, a.drunavailablereason, a.reporteddate, a.reportedtime
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id
WHERE a.wp_rep_id = :doctorid AND a.wp_dc = 'C' AND a.attendancestatus = '1'
	AND a.reporteddate >= FORMATDATETIME(DATEADD('DAY', -45, CURRENT_DATE), 'yyyy-MM-dd')
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- The visit reports of the shops (chemists) linked to the doctor doctorwisereportds picked
-- (doctor_chemist), latest first (shopwiseindireport).
-- xyloshopwisereporttt.php
SELECT a.drunavailablereason, a.reporteddate, a.reportedtime
FROM appointment a
WHERE a.wp_dc = 'C' AND a.attendancestatus = '1'
	AND a.wp_dc_id IN (SELECT dc.chemist_id FROM doctor_chemist dc WHERE dc.doctor_id = :doctorid)
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- A leave (leaveapplyoncalendar): the day's entry, one per rep and date as checkingaddleaveleave.php
-- keeps it, the last one kept.
-- applyingleavebyreps.php
DELETE FROM dayplan WHERE repid = :repid AND leaveapplieddate = :leaveapplieddate;
INSERT INTO dayplan (repid, leaveapplieddate, expenses, reason) VALUES (:repid, :leaveapplieddate, :expenses, :reason);

-- The rep's leave on a date, with when it was applied (leaveappliedview).
-- viewallleaveappliedbyrep.php
SELECT dp.reason, dp.leaveapplieddate, dp.date, dp.time
FROM dayplan dp
WHERE dp.repid = :repid AND dp.leaveapplieddate = :leaveapplieddate AND dp.expenses = 'leave'
ORDER BY dp.id;
