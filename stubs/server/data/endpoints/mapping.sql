-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): chemist and product
-- mapping. A doctor's chemists are doctor_chemist rows, its products doctor_product rows; the screens
-- post the picked ids as a comma list "12,7" (chemistid, also for product ids) with the doctor in dcid.
-- The rep's doctors are the approved ones (approvedby a manager id) still on the rep's list.

-- The rep's approved doctors with their first linked chemist ("" when none) (addchemistwithdoctor
-- reads pincode and chemist_id; doctorwisereportds reads doc_pincode, doc_qualification,
-- doc_specilist_id and approvedby: both sets are sent).
-- managerappdoctorforreplist.php
SELECT d.id, COALESCE(CAST((SELECT MIN(dc.chemist_id) FROM doctor_chemist dc WHERE dc.doctor_id = d.id) AS VARCHAR), '') AS chemist_id,
	d.doctor_name, d.doc_pincode AS pincode, d.doc_pincode, d.doc_qualification, d.doc_specilist_id, d.doctor_addrs,
	d.doc_hospital_clinic_name, d.approvedby, d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude, d.c_date, d.c_time
FROM doctor d
WHERE d.rep_id = :pid AND d.doc_status = '1' AND d.approvedby <> '0'
ORDER BY d.doctor_name;

-- The rep's chemists (listofchemisttoadd, listofchemistforrep).
-- xylochemistlist.php
SELECT c.chemist_id AS id, c.shop_name, c.pincode, c.owner_name, c.customer_address, c.mobile_no
FROM chemist c
WHERE c.rep_id = :pid
ORDER BY c.shop_name;

-- The chemists linked to a doctor.
-- alreadyaddedchemist.php
SELECT dc.chemist_id FROM doctor_chemist dc WHERE dc.doctor_id = :dcid ORDER BY dc.id;

-- Links each chemist of the list "12,7" to the doctor dcid, once.
-- updatechemistidtodoctor.php
INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id)
SELECT :rep_id, :dcid, c.chemist_id
FROM chemist c
WHERE LOCATE(',' || c.chemist_id || ',', ',' || :chemistid || ',') > 0
	AND NOT EXISTS (SELECT 1 FROM doctor_chemist dc WHERE dc.doctor_id = :dcid AND dc.chemist_id = c.chemist_id)
ORDER BY c.chemist_id;

-- A new chemist of the rep (addnewchemisttt); it is linked to doctors later.
-- xylochemistenrollmentduplicatee.php
INSERT INTO chemist (rep_id, shop_name, owner_name, customer_address, mobile_no, pin_id, pincode)
VALUES (:rep_id, :shop_name, :owner_name, :customer_address, :mobile_no, :pin_id, :pincode);

-- A chemist's details changed (editforchemist); id is the chemist id.
-- chemisteditupdate.php
UPDATE chemist SET shop_name = :shop_name, owner_name = :owner_name, customer_address = :customer_address,
	mobile_no = :mobile_no, pin_id = :pin_id, pincode = :pincode
WHERE chemist_id = :id;

-- The rep's approved doctors for product mapping (mapproductwithdoc).
-- productmappingdoctorlist.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doctor_addrs, d.doc_hospital_clinic_name,
	d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude, d.c_date, d.c_time
FROM doctor d
WHERE d.rep_id = :pid AND d.doc_status = '1' AND d.approvedby <> '0'
ORDER BY d.doctor_name;

-- One doctor, pid being its id (particulardoctorwithproductmap).
-- singlepoductmapi.php
SELECT d.id, d.doctor_name, d.doc_pincode, d.doc_qualification, d.doctor_addrs, d.doc_hospital_clinic_name,
	d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude, d.c_date, d.c_time
FROM doctor d
WHERE d.id = :pid;

-- The products mapped to a doctor.
-- alreadyaddedproductfordoc.php
SELECT dp.product_id FROM doctor_product dp WHERE dp.doctor_id = :dcid ORDER BY dp.slidepostion, dp.id;

-- Maps each product of the list "12,15" (sent as chemistid) to the doctor dcid, once, after the
-- doctor's present visual aids in slide order.
-- updateproducttidtodoctor.php
INSERT INTO doctor_product (rep_id, doctor_id, product_id, slidepostion)
SELECT :rep_id, :dcid, p.id,
	CAST((SELECT COUNT(*) FROM doctor_product dp WHERE dp.doctor_id = :dcid) + ROW_NUMBER() OVER (ORDER BY p.id) AS VARCHAR)
FROM product p
WHERE LOCATE(',' || p.id || ',', ',' || :chemistid || ',') > 0
	AND NOT EXISTS (SELECT 1 FROM doctor_product dp WHERE dp.doctor_id = :dcid AND dp.product_id = p.id)
ORDER BY p.id;

-- One entry per product that has slides: its first slide (listofproucttoadd, vieweslide, visvieweslide).
-- slidewithimage.php
SELECT s.productid, s.imagevideoname
FROM slide s
WHERE s.id = (SELECT MIN(s2.id) FROM slide s2 WHERE s2.productid = s.productid)
ORDER BY s.productid;
