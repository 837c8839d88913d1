-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): chemist call planning,
-- chemist visits, RCPA (prescription audit) entry and its report.
--
-- A chemist call is an appointment row with wp_dc 'C' and wp_dc_id = chemist.chemist_id. Where a
-- chemist row carries a doctor's keys (doctor_name, doc_pincode, ...), they are those of the first
-- doctor the chemist is mapped to (doctor_chemist), "" when it has none.

-- Chemist ids already planned on a date (callplannerchemistadd).
-- appointmentchemistlistcheck.php
SELECT a.wp_dc_id
FROM appointment a
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'C';

-- The rep's chemists with their first mapped doctor (callplannerchemistadd).
-- chemistoveralldoctorsforadd.php
SELECT c.chemist_id, c.shop_name, c.customer_address,
	COALESCE(d.doctor_name, '') AS doctor_name, COALESCE(d.doc_pincode, c.pincode) AS doc_pincode
FROM chemist c
LEFT JOIN doctor d ON d.id = (SELECT MIN(dc.doctor_id) FROM doctor_chemist dc WHERE dc.chemist_id = c.chemist_id)
WHERE c.rep_id = :pid
ORDER BY c.chemist_id;

-- Chemists mapped to a doctor of the rep and not yet planned on the date (schrdulechemistvisitactivity).
-- displaychemistplannednot.php
SELECT c.chemist_id, c.shop_name, c.customer_address, d.doctor_name, d.doc_pincode
FROM chemist c
JOIN doctor d ON d.id = (SELECT MIN(dc.doctor_id) FROM doctor_chemist dc WHERE dc.chemist_id = c.chemist_id)
WHERE c.rep_id = :repid
	AND NOT EXISTS (SELECT 1 FROM appointment a WHERE a.wp_rep_id = :repid AND a.wp_date = :date
		AND a.wp_dc = 'C' AND a.wp_dc_id = c.chemist_id)
ORDER BY c.chemist_id;

-- One chemist appointment per id of the list ",c1,c2," (chemistscdulescreen).
-- appointmentinsertforchemistloop.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening)
SELECT :wp_rep_id, :wp_date, :wp_dc, c.chemist_id, c.pin_id, :UP, :morningevening
FROM chemist c WHERE LOCATE(',' || c.chemist_id || ',', ',' || :wp_dc_id || ',') > 0
ORDER BY c.chemist_id;

-- The chemist calls of a date and session (chemistscdulescreen).
-- callplannerchemistmorningschedule.php
SELECT a.wp_id, a.wp_dc_id, c.owner_name, c.shop_name, a.c_time, a.reportstatus, a.attendancestatus,
	c.customer_address, c.mobile_no
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'C' AND a.morningevening = :morningevening
ORDER BY a.wp_id;

-- The chemist calls of a date (viewchemistschedule, viewchemistscheduleonly: the union of their keys).
-- xylocallplannerchemistviewvisit.php
SELECT a.wp_id, a.wp_dc_id, COALESCE(d.doctor_name, '') AS doctor_name, COALESCE(d.doc_pincode, c.pincode) AS doc_pincode,
	c.shop_name, c.dr_latitude, c.dr_longitude, a.reportstatus, a.attendancestatus, c.customer_address,
	c.customer_address AS doctor_addrs, COALESCE(d.doc_specilist_id, '') AS doc_specilist_id,
	COALESCE(d.doc_qualification, '') AS doc_qualification
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id
LEFT JOIN doctor d ON d.id = (SELECT MIN(dc.doctor_id) FROM doctor_chemist dc WHERE dc.chemist_id = c.chemist_id)
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'C'
ORDER BY a.wp_id;

-- The chemist calls of a past date with their RCPA state: reportstatus "1" once an RCPA was entered
-- for the call (onedayfillrcpa).
-- callplannerviewvitdetails.php
SELECT a.wp_id, a.wp_dc_id, c.owner_name, c.shop_name, c.dr_latitude, c.dr_longitude,
	CASE WHEN EXISTS (SELECT 1 FROM rcpa r WHERE r.wp_id = a.wp_id) THEN '1' ELSE '0' END AS reportstatus,
	a.attendancestatus, c.customer_address, c.mobile_no
FROM appointment a JOIN chemist c ON c.chemist_id = a.wp_dc_id
WHERE a.wp_rep_id = :repid AND a.wp_date = :date AND a.wp_dc = 'C'
ORDER BY a.wp_id;

-- The rep's doctors for the autocomplete (sectionretrieve of the schedule screens).
-- appointmentlistofdoctors.php
SELECT d.id, d.doc_pincode AS pincode, d.doctor_name
FROM doctor d WHERE d.rep_id = :pid AND d.doc_status = '1'
ORDER BY d.id;

-- One doctor call picked in that autocomplete.
-- appointmentinsertfordoctor.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP)
VALUES (:wp_rep_id, :wp_date, :wp_dc, :wp_dc_id, :wp_pin_id, :UP);

-- appointmentdeletedoctor.php
DELETE FROM appointment WHERE wp_id = :wp_id;

-- A visit (or "unavailable") with feedback and joint worker; stamps the report date and time.
-- xylocallplannerappointmentvisit.php
-- Only the unapproved doctors' visits send a prescription value; the other callers keep the stored one.
UPDATE appointment SET attendancestatus = '1', latitude = :latitude, longitude = :longitude,
	drunavailable = :drunavailable, drunavailablereason = :drunavailablereason, jointworkby = :jointworkby,
	prescriptionvalue = COALESCE(:prescriptionvalue, prescriptionvalue),
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE wp_id = :wp_id;

-- A visit at the place (confirmationofchemist, cofirmationpfplace).
-- callplannerappointmentwetdoctor.php
UPDATE appointment SET attendancestatus = '1', latitude = :latitude, longitude = :longitude,
	drunavailable = :drunavailable, drunavailablereason = :drunavailablereason,
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE wp_id = :wp_id;

-- appointmwetupdatedoctor.php
UPDATE appointment SET attendancestatus = '1', latitude = :latitude, longitude = :longitude,
	reporteddate = FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
WHERE wp_id = :wp_id;

-- The chemist's plotted place; none ([]) while it is not plotted (confirmationofchemist).
-- gettingparticularchemistlocation.php
SELECT c.dr_latitude, c.dr_longitude FROM chemist c WHERE c.chemist_id = :id AND c.dr_latitude <> '';

-- Today's chemist calls made straight after a doctor's visit: one visited row per id of "c1,c2".
-- directchemistvisitlan.php
INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, wp_pin_id, UP, morningevening, attendancestatus,
	jointworkby, reporteddate, reportedtime)
SELECT :wp_rep_id, :wp_date, :wp_dc, c.chemist_id, c.pin_id, :UP, :morningevening, '1',
	:jointworkby, FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'), FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
FROM chemist c WHERE LOCATE(',' || c.chemist_id || ',', ',' || :wp_dc_id || ',') > 0
ORDER BY c.chemist_id;

-- One doctor (pid is a doctor id) with its first chemist link, "0" when none (individualchemistplottoche).
-- indivchemisttodoctormapppp.php
SELECT COALESCE((SELECT MIN(dc.chemist_id) FROM doctor_chemist dc WHERE dc.doctor_id = d.id), 0) AS chemist_id,
	d.id, d.doctor_name, d.doc_pincode, d.doctor_addrs, d.doc_hospital_clinic_name, d.managerlat, d.managerlong,
	d.dr_latitude, d.dr_longitude, d.c_date, d.c_time
FROM doctor d WHERE d.id = :pid;

-- The visit reports of a chemist, latest first (chemistviewreportschedule).
-- xyloreportviewforchemist.php
SELECT a.drunavailablereason, a.reporteddate, a.reportedtime
FROM appointment a
WHERE a.wp_dc = 'C' AND a.wp_dc_id = :doctorid AND a.attendancestatus = '1'
ORDER BY a.reporteddate DESC, a.reportedtime DESC, a.wp_id DESC;

-- The doctors mapped to a chemist (wpdoctorwisereport).
-- wpdoctorlistforminol.php
SELECT d.id, d.doctor_name, d.doc_pincode AS pincode, d.doctor_addrs, d.doc_hospital_clinic_name, d.approvedby,
	d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude, d.c_date, d.c_time
FROM doctor_chemist dc JOIN doctor d ON d.id = dc.doctor_id
WHERE dc.chemist_id = :chid
ORDER BY d.id;

-- RCPA masters.
-- listoftheraphy.php
SELECT theraphy_id, theraphy FROM theraphy ORDER BY theraphy_id;

-- listofcompostionfor.php
SELECT composition_id, composition FROM composition ORDER BY composition_id;

-- listofcompany.php
SELECT company FROM company ORDER BY id;

-- listofbranddetails.php
SELECT id, brand_name, company FROM brand ORDER BY id;

-- Stockists (RCPA page 3, stockistadd, POB).
-- mst_stoclist.php
SELECT stockist_id, stockist_name FROM stockist ORDER BY stockist_id;

-- stackistnewadd.php
INSERT INTO stockist (stockist_name) VALUES (:patient_type_name);

-- Own products (RCPA page 4, call report, POB).
-- listofproductdetails.php
SELECT id, pro_name, pro_short_code, pro_mrp, ptr, pts FROM product ORDER BY id;

-- One RCPA: the header, then its comma lists taken apart by position into lines: brands with
-- therapy, composition, company and quantity; competitor inputs; own products with units per month;
-- other own products. The stockist ids are kept on the header.
-- insertcompostionofrcaduplicate.php
INSERT INTO rcpa (dc_id, wp_id, rep_id, pat_floatng, feedback, stockist_ids)
VALUES (:dc_id, :wpid, :rep_id, :pat_floatng, :feedback, COALESCE(:stockist_id, ''));
INSERT INTO rcpa_line (rcpa_id, theraphy, composition, brand_name, company_name, qty)
SELECT (SELECT MAX(rcpa_id) FROM rcpa),
	COALESCE(REGEXP_SUBSTR(',' || :theraphy, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :composition, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :brand_name, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :company_name, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :qty, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '')
FROM SYSTEM_RANGE(1, 200) n
WHERE :brand_name IS NOT NULL AND n.X <= LENGTH(:brand_name) - LENGTH(REPLACE(:brand_name, ',', '')) + 1
ORDER BY n.X;
INSERT INTO rcpa_input (rcpa_id, ic_brand, ic_company, ic_input)
SELECT (SELECT MAX(rcpa_id) FROM rcpa),
	COALESCE(REGEXP_SUBSTR(',' || :ic_brand, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :ic_company, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :ic_input, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '')
FROM SYSTEM_RANGE(1, 200) n
WHERE :ic_brand IS NOT NULL AND n.X <= LENGTH(:ic_brand) - LENGTH(REPLACE(:ic_brand, ',', '')) + 1
ORDER BY n.X;
INSERT INTO rcpa_bp (rcpa_id, bp_product, bp_bum)
SELECT (SELECT MAX(rcpa_id) FROM rcpa),
	COALESCE(REGEXP_SUBSTR(',' || :bp_product, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), ''),
	COALESCE(REGEXP_SUBSTR(',' || :bp_bum, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '')
FROM SYSTEM_RANGE(1, 200) n
WHERE :bp_product IS NOT NULL AND n.X <= LENGTH(:bp_product) - LENGTH(REPLACE(:bp_product, ',', '')) + 1
ORDER BY n.X;
INSERT INTO rcpa_bpp (rcpa_id, bpp_product)
SELECT (SELECT MAX(rcpa_id) FROM rcpa),
	COALESCE(REGEXP_SUBSTR(',' || :bpp_product, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '')
FROM SYSTEM_RANGE(1, 200) n
WHERE :bpp_product IS NOT NULL AND n.X <= LENGTH(:bpp_product) - LENGTH(REPLACE(:bpp_product, ',', '')) + 1
ORDER BY n.X;

-- The RCPA brand lines for a doctor at a chemist call, one row per line with its header's keys.
-- rcaclass posts the chemist's id as dc_id (its RCPA is one per chemist call), while the report is
-- asked per doctor mapped to that chemist: an RCPA of the call is shown for either id.
-- viewrcpareportforchemist.php
SELECT r.rcpa_id, r.pat_floatng, r.feedback, r.c_date, r.c_time,
	l.theraphy, l.composition, l.brand_name, l.company_name, l.qty
FROM rcpa r JOIN rcpa_line l ON l.rcpa_id = r.rcpa_id
WHERE r.wp_id = :wp_id AND (r.dc_id = :dc_id OR EXISTS (SELECT 1 FROM appointment a
	JOIN doctor_chemist dc ON dc.chemist_id = a.wp_dc_id
	WHERE a.wp_id = r.wp_id AND a.wp_dc = 'C' AND dc.doctor_id = :dc_id))
ORDER BY r.rcpa_id, l.id;

-- Competitor inputs of an RCPA (wp_id is the rcpa_id).
-- msticcreteiruve.php
SELECT ic_brand, ic_company, ic_input FROM rcpa_input WHERE rcpa_id = :wp_id ORDER BY id;

-- mstbpview.php
SELECT bp_product, bp_bum FROM rcpa_bp WHERE rcpa_id = :wp_id ORDER BY id;

-- mstviewbpp.php
SELECT bpp_product FROM rcpa_bpp WHERE rcpa_id = :wp_id ORDER BY id;
