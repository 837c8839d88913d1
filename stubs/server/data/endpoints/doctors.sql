-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): the rep's doctors.
-- A doctor is approved when a manager id is in approvedby ("0" = added by the rep, pending), and on
-- the rep's lists while doc_status is "1". Its area is the pincode row pin_id = doc_pin_id.
-- The flag setters take a doctor id or a comma list "12,40" in `id`.

-- New doctor from the rep (addnewdoctorrr): stored unapproved. repname is not kept.
-- testingfreqvisit.php
INSERT INTO doctor (rep_id, doctor_name, doc_hospital_clinic_name, doc_specilist_id, doc_qualification, viistcount,
	doc_pin_id, doc_pincode, doctor_addrs, prescriber, doc_gender, doc_contact_no, stationtype, approvedby)
VALUES (:repid, :drname, :hospitalname, :specialist, :qualification, :patientpervisit,
	:docpinid, :docpincode, :docaddress, :prescriber, :doc_gender, :doc_contact_no, :stationtype, '0');

-- The office's pincode master (addnewchemisttt, editforchemist, hospitalsecondpage).
-- listofpincodedemo.php
SELECT pin_id, pincode, area_name FROM pincode ORDER BY pin_id;

-- The pincodes of the rep's own areas (mapofconformformanager).
-- particularpincodeloadfor.php
SELECT pin_id, pincode, area_name FROM pincode WHERE rep_id = :rep_id ORDER BY pin_id;

-- The rep's approved doctors (managerappdoctorlistt, SalesdevelopmentActivity).
-- overalldrplacewith2.php
SELECT d.id, d.doc_contact_no, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doc_specilist_id,
	d.doc_hospital_clinic_name, d.visitcardclinicphoto, d.doc_specific, d.time_specific, d.dob, d.anniversary,
	d.doc_gender, d.managerapprovestatus, d.applyforedit, d.onetimeallowforrep, d.c_date, d.c_time, d.favourite,
	d.swid, d.doctor_addrs, COALESCE(p.area_name, '') AS area_name
FROM doctor d LEFT JOIN pincode p ON CAST(p.pin_id AS VARCHAR) = d.doc_pin_id
WHERE d.rep_id = :pid AND d.doc_status = '1' AND d.approvedby <> '0'
ORDER BY d.doctor_name;

-- The rep's doctors not approved yet (unapproveddoctorlistshow).
-- unapproveddrdisplayforshow.php
SELECT d.id, d.doc_contact_no, COALESCE(p.area_name, '') AS area_name, d.doctor_name, d.doc_pincode,
	d.doc_qualification, d.doc_specilist_id, d.doc_hospital_clinic_name, d.visitcardclinicphoto, d.doc_specific,
	d.time_specific, d.dob, d.anniversary, d.doc_gender, d.managerapprovestatus, d.applyforedit,
	d.onetimeallowforrep, d.c_date, d.c_time, d.favourite, d.doctor_addrs
FROM doctor d LEFT JOIN pincode p ON CAST(p.pin_id AS VARCHAR) = d.doc_pin_id
WHERE d.rep_id = :pid AND d.doc_status = '1' AND d.approvedby = '0'
ORDER BY d.doctor_name;

-- The same unapproved doctors under the add form's names (tempdoctorlist).
-- tempdoctorlistforrepdash.php
SELECT id, doctor_name AS drname, doc_pincode AS docpincode, doc_specilist_id AS specialist,
	doc_qualification AS qualification, doctor_addrs AS docaddress, doc_hospital_clinic_name AS hospitalname,
	prescriber
FROM doctor WHERE rep_id = :repid AND doc_status = '1' AND approvedby = '0'
ORDER BY doctor_name;

-- insertdoctorbirthday.php
UPDATE doctor SET dob = :bd WHERE id = :id;

-- annivesaryremi.php
UPDATE doctor SET anniversary = :bd WHERE id = :id;

-- The rep asks the manager for leave to edit the doctor.
-- applydoctoredittomanager.php
UPDATE doctor SET applyforedit = '1' WHERE id = :id;

-- All the rep's doctors with their favourite flag (favouritelist); favourite=0 is sent as a literal.
-- favdoctors.php
SELECT id, doc_contact_no, doctor_name, doc_pincode, doc_qualification, doc_specilist_id,
	doc_hospital_clinic_name, doc_specific, time_specific, favourite
FROM doctor WHERE rep_id = :pid AND doc_status = '1'
ORDER BY doctor_name;

-- updatefavouritetorepdtr.php
UPDATE doctor SET favourite = '1' WHERE LOCATE(',' || id || ',', ',' || :id || ',') > 0;

-- deletefavouritedr.php
UPDATE doctor SET favourite = '0' WHERE LOCATE(',' || id || ',', ',' || :id || ',') > 0;

-- The favourite doctors met (attendancestatus "1") or not met ("0") this month so far (favclickfromdashb);
-- the same rule as the dashboard's favdocvisit / favdocpending.
-- favouritdrnotmetsofar.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_specilist_id, d.doc_qualification, d.doctor_addrs,
	d.doc_hospital_clinic_name, d.approvedby, d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude,
	d.c_date, d.c_time
FROM doctor d
WHERE d.rep_id = :wp_rep_id AND d.doc_status = '1' AND d.favourite <> '0'
	AND CASE WHEN EXISTS (SELECT 1 FROM appointment a WHERE a.wp_dc = 'D' AND a.wp_dc_id = d.id
		AND a.attendancestatus = '1' AND a.wp_date LIKE FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-') || '%')
		THEN '1' ELSE '0' END = :attendancestatus
ORDER BY d.doctor_name;

-- All the rep's doctors with their sales-development flag (Salesdevelopadded).
-- salesdevelopefavdoctors.php
SELECT id, doc_contact_no, doctor_name, doc_pincode, doc_qualification, doc_specilist_id,
	doc_hospital_clinic_name, doc_specific, time_specific, swid, favourite
FROM doctor WHERE rep_id = :pid AND doc_status = '1'
ORDER BY doctor_name;

-- salesdevelopeupdatefavouritetorepdtr.php
UPDATE doctor SET swid = '1' WHERE LOCATE(',' || id || ',', ',' || :id || ',') > 0;

-- salesdevelopedeletefavouritedr.php
UPDATE doctor SET swid = '0' WHERE LOCATE(',' || id || ',', ',' || :id || ',') > 0;

-- All the rep's doctors, to pick for removal (deletedrforreps).
-- overalldrplacewith.php
SELECT id, doc_contact_no, doctor_name, doc_pincode, doc_qualification, doc_specilist_id,
	doc_hospital_clinic_name, doc_specific, time_specific, favourite
FROM doctor WHERE rep_id = :pid AND doc_status = '1'
ORDER BY doctor_name;

-- Takes the picked doctors ("12,40") off the rep's lists.
-- deletedoctorfromrepppps.php
UPDATE doctor SET doc_status = '0' WHERE rep_id = :repid AND LOCATE(',' || id || ',', ',' || :pid || ',') > 0;

-- The rep's doctors whose birthday is today or tomorrow (birthanni compares dob from its 5th char
-- with today's "-MM-dd").
-- birthdaysshowdr.php
SELECT id, doctor_name, doc_pincode, doc_specilist_id, doc_qualification, doctor_addrs, doc_contact_no, dob,
	managerapprovestatus, applyforedit, onetimeallowforrep, c_date, c_time
FROM doctor
WHERE rep_id = :pid AND doc_status = '1' AND SUBSTRING(dob, 5) IN (FORMATDATETIME(CURRENT_DATE, '-MM-dd'),
	FORMATDATETIME(DATEADD('DAY', 1, CURRENT_DATE), '-MM-dd'))
ORDER BY SUBSTRING(dob, 5) = FORMATDATETIME(CURRENT_DATE, '-MM-dd') DESC, doctor_name;

-- The same for anniversaries; annivsercal reads the date under `dob`.
-- anniversdaddcal.php
SELECT id, doctor_name, doc_pincode, doc_specilist_id, doc_qualification, doctor_addrs, doc_contact_no,
	anniversary AS dob, managerapprovestatus, applyforedit, onetimeallowforrep, c_date, c_time
FROM doctor
WHERE rep_id = :pid AND doc_status = '1' AND SUBSTRING(anniversary, 5) IN (FORMATDATETIME(CURRENT_DATE, '-MM-dd'),
	FORMATDATETIME(DATEADD('DAY', 1, CURRENT_DATE), '-MM-dd'))
ORDER BY SUBSTRING(anniversary, 5) = FORMATDATETIME(CURRENT_DATE, '-MM-dd') DESC, doctor_name;

-- The reps with the number of their doctors waiting for approval (managerapprovalfordoctorreplist).
-- managerapprovalfordocreplist.php
SELECT r.rep_name, r.id AS rep_id, COUNT(d.id) AS "count(doctors.doc_status)"
FROM rep r LEFT JOIN doctor d ON d.rep_id = r.id AND d.doc_status = '1' AND d.approvedby = '0'
WHERE r.designation = 'REP'
GROUP BY r.id, r.rep_name
ORDER BY r.rep_name;

-- One doctor into the edit form (mapofconformformanager).
-- mnagerdreditt.php
SELECT doctor_name, doc_hospital_clinic_name, doctor_addrs, doc_qualification, doc_specilist_id, viistcount,
	prescriber, doc_specific, time_specific, doc_contact_no
FROM doctor WHERE id = :drid;

-- The edited doctor; docpincode "0" = no new pincode chosen, the old one stays. The app sends the
-- chosen pin_id without its first character, so the area is found again by the pincode text.
-- addmobileeditonrep1.php
UPDATE doctor SET doctor_name = :doctor_name, doctor_addrs = :doctor_addrs,
	doc_hospital_clinic_name = :doc_hospital_clinic_name, doc_specilist_id = :doc_specilist_id,
	doc_qualification = :doc_qualification, viistcount = :patientpervisit, prescriber = :prescriber,
	doc_specific = :doc_specific, time_specific = :time_specific, doc_contact_no = :doc_contact_no,
	doc_pin_id = CASE WHEN :docpincode = '0' THEN doc_pin_id
		ELSE COALESCE((SELECT MIN(CAST(p.pin_id AS VARCHAR)) FROM pincode p WHERE p.pincode = :docpincode), doc_pin_id) END,
	doc_pincode = CASE WHEN :docpincode = '0' THEN doc_pincode ELSE :docpincode END
WHERE id = :id;
