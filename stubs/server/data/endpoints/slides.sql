-- Stand-in endpoints of the company's PHP server (stubs/server, see NOTES.md): visual aids. A product's
-- slides are slide rows (files under uploads/); a doctor's visual aids are the products mapped to it
-- (doctor_product, made by product mapping), shown in slidepostion order, one entry per product with
-- its first slide. slidewithimage.php (the first slide of every product) is in mapping.sql.

-- The doctor's visual aids in slide order (viewslidetodoctor).
-- newdoctorpostslide.php
SELECT dp.product_id AS productid, s.imagevideoname, dp.slidepostion
FROM doctor_product dp
JOIN slide s ON s.id = (SELECT MIN(s2.id) FROM slide s2 WHERE s2.productid = dp.product_id)
WHERE dp.doctor_id = :doctor_id
ORDER BY CAST(dp.slidepostion AS INT), dp.id;

-- A product removed from the doctor's visual aids; the others close up to 1..n.
-- deletevisualidpro.php
DELETE FROM doctor_product WHERE doctor_id = :doctor_id AND product_id = :pro_id;
MERGE INTO doctor_product t
USING (SELECT id, ROW_NUMBER() OVER (ORDER BY CAST(slidepostion AS INT), id) AS rn FROM doctor_product WHERE doctor_id = :doctor_id) n
ON t.id = n.id
WHEN MATCHED THEN UPDATE SET t.slidepostion = CAST(n.rn AS VARCHAR);

-- The product pro_id moved to position postion (1-based) of the doctor's visual aids: it goes before
-- the product now there when it moves up, after it when it moves down; then 1..n again.
-- updatevisualidpostion.php
UPDATE doctor_product SET slidepostion = CAST(CAST(slidepostion AS INT) * 2 AS VARCHAR) WHERE doctor_id = :doctor_id;
UPDATE doctor_product SET slidepostion = CAST(CASE WHEN CAST(slidepostion AS INT) > CAST(:postion AS INT) * 2
		THEN CAST(:postion AS INT) * 2 - 1 ELSE CAST(:postion AS INT) * 2 + 1 END AS VARCHAR)
WHERE doctor_id = :doctor_id AND product_id = :pro_id;
MERGE INTO doctor_product t
USING (SELECT id, ROW_NUMBER() OVER (ORDER BY CAST(slidepostion AS INT), id) AS rn FROM doctor_product WHERE doctor_id = :doctor_id) n
ON t.id = n.id
WHEN MATCHED THEN UPDATE SET t.slidepostion = CAST(n.rn AS VARCHAR);

-- The product's slides newer than the device's newest one (valuee: its server id, "0" for none).
-- gettingproductslideforlocal.php
SELECT id, productid, managerid, heading, imagevideoname, content1, content2, content3
FROM slide
WHERE productid = :productid AND id > CAST(:valuee AS INT)
ORDER BY id;

-- Every slide of every product (vieweslide's sync: the files to fetch, then the rows to keep).
-- listofproductimagess.php
SELECT id, productid, managerid, heading, imagevideoname, content1, content2, content3
FROM slide
ORDER BY id;

-- The products shown to a doctor in a visit (viewslidetodoctor.insertrep, on leaving today's call).
-- tblforstoringviewslide.php
INSERT INTO slideview (productid, wpid, dc_id) VALUES (COALESCE(:productid, ''), :wpid, :dc_id);
