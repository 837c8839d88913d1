-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): POB (personal order
-- booking) orders, from booking to delivery.
--
-- An order is a pob row (pobbillno = the PO number the app posts as pono and sends back as billno)
-- and its pob_line rows. Its status moves 'pending' (booked) -> 'approved' (updatepobapproval.php)
-- -> 'delivered' (updatepobstatus.php, updatepobdeilverfromrepdash.php); each move applies only to
-- an order in the state before it. The lists read that status, as do the dashboard's counts
-- (PENDINGPOB, APPROVEDPOB, deliveredpob in dashboard.sql). The stockist lists (mst_stoclist.php,
-- stackistnewadd.php) are in chemists.sql.

-- The rep's doctor-chemist pairs (doctor_chemist, made by chemist mapping) to book for
-- (chemistpobbooking).
-- chemislistwithdoctorpob.php
SELECT d.id AS doctor_id, d.doctor_name, d.doc_pincode, c.customer_address, c.shop_name, c.chemist_id
FROM doctor_chemist dc
JOIN doctor d ON d.id = dc.doctor_id
JOIN chemist c ON c.chemist_id = dc.chemist_id
WHERE d.rep_id = :pid AND d.doc_status = '1'
ORDER BY d.doctor_name, c.shop_name;

-- The rep's doctors, approved or not, to book for (pobdoctorlist).
-- repoveralldoctorsfroadd.php
SELECT d.id, d.doctor_name, d.doc_pincode AS pincode, d.doc_hospital_clinic_name, d.doctor_addrs,
	d.doc_specific, d.time_specific, d.approvedby, d.managerlat, d.managerlong, d.dr_latitude, d.dr_longitude
FROM doctor d
WHERE d.rep_id = :pid AND d.doc_status = '1'
ORDER BY d.doctor_name;

-- The products to order, with their price to stockist (pobbooking).
-- newcorrctiononlistofpr.php
SELECT id, pro_name, pts FROM product ORDER BY id;

-- A booked order: the header, then one line per position of the comma lists productid, qty and
-- mrp (the free quantities). stockist_id is "0" for a direct order; the app may send "0," when
-- no stockist choice was made.
-- newpobinsertquery2.php
INSERT INTO pob (pobbillno, pob_type, repid, dc_id, chemistid, stockist_type, stockist_id, paymentterms, druglic, regno)
VALUES (:pono, :pob_type, :repid, :dc_id, :chemistid, :stockist_type, NULLIF(REPLACE(:stockist_id, ',', ''), ''),
	COALESCE(:paymentterms, ''), COALESCE(:druglic, ''), COALESCE(:regno, ''));
INSERT INTO pob_line (pobbillno, productid, pob_product_qty, pob_free_qty)
SELECT :pono,
	REGEXP_SUBSTR(',' || :productid, ',([^,]*)', 1, CAST(n.X AS INT), '', 1),
	COALESCE(REGEXP_SUBSTR(',' || :qty, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '0'),
	COALESCE(REGEXP_SUBSTR(',' || :mrp, ',([^,]*)', 1, CAST(n.X AS INT), '', 1), '0')
FROM SYSTEM_RANGE(1, 200) n
WHERE :productid IS NOT NULL AND n.X <= LENGTH(:productid) - LENGTH(REPLACE(:productid, ',', '')) + 1
ORDER BY n.X;

-- The rep's orders for one doctor-chemist pair, by status (pobpendingview).
-- pobpendingview.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.dc_id = :dc_id AND p.chemistid = :chemistid AND p.status = 'pending'
ORDER BY p.cdate DESC, p.pobbillno;

-- pobpendingviewdeliver.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.dc_id = :dc_id AND p.chemistid = :chemistid AND p.status = 'approved'
ORDER BY p.cdate DESC, p.pobbillno;

-- pobdispatched.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.dc_id = :dc_id AND p.chemistid = :chemistid AND p.status = 'delivered'
ORDER BY p.cdate DESC, p.pobbillno;

-- All the rep's orders by status, from the dashboard's tiles: pending (pobforapproval), approved
-- (pobapprovedvieww), delivered (pobdelieveryfromdashbaord).
-- pobpendingdashboardforrep.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.status = 'pending'
ORDER BY p.cdate DESC, p.pobbillno;

-- pobdelivereddashforrep.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.status = 'approved'
ORDER BY p.cdate DESC, p.pobbillno;

-- pobpendingdelivereddddddd.php
SELECT p.pobbillno, d.doctor_name, d.doc_pincode AS pincode, p.cdate
FROM pob p LEFT JOIN doctor d ON d.id = p.dc_id
WHERE p.repid = :repid AND p.status = 'delivered'
ORDER BY p.cdate DESC, p.pobbillno;

-- An order's lines with its payment terms (pendingviewpage2, pobapprovalpendingview2,
-- pobapprovedviewsecondpage).
-- pobpeningviewforpage2.php
SELECT COALESCE(pr.pro_name, '') AS pro_name, l.pob_product_qty, l.pob_free_qty, p.paymentterms
FROM pob_line l
JOIN pob p ON p.pobbillno = l.pobbillno
LEFT JOIN product pr ON pr.id = l.productid
WHERE l.pobbillno = :billno
ORDER BY l.id;

-- The order's stockist; none for a direct order.
-- retrievestockistid.php
SELECT s.stockist_name
FROM pob p JOIN stockist s ON s.stockist_id = p.stockist_id
WHERE p.pobbillno = :billno;

-- Status moves.
-- updatepobapproval.php
UPDATE pob SET status = 'approved' WHERE pobbillno = :billno AND status = 'pending';

-- updatepobstatus.php
UPDATE pob SET status = 'delivered' WHERE pobbillno = :billno AND status = 'approved';

-- updatepobdeilverfromrepdash.php
UPDATE pob SET status = 'delivered' WHERE pobbillno = :billno AND status = 'approved';
