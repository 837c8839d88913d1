-- Stand-in data of the company's PHP server (stubs/server, see NOTES.md): what the office would have
-- entered before a rep first opens the app. Everything a screen adds is stored by the endpoints.
-- Dates of the rep's plan are taken from today, so the menu rules hold on any day the tests run.

-- The rep signed in by the device id '358240051111110': version = the manifest's versionCode (1);
-- the tour-plan menu opens on every day (dateoftourplan) and the plan is not submitted yet
-- (deleteopen "0") for next month (managermoth/manageryear); V1 runs from the 1st, V2 from the 16th;
-- the remove-doctor menu is open (opendrdelte "1"); individual work, every manager offered (jw ",0,").
INSERT INTO rep (id, designation, rep_name, rep_imeino, doj, mobile, email, address,
	dateoftourplan, deleteopen, managermoth, manageryear, v1, v2, names, jw, opendrdelte,
	extravisitallowed, version, playurl, supportnumber, smsreportingnumber, emailidtosend,
	welcomewishes, welcomeclose, welcomeurl)
VALUES (1, 'REP', 'Arun Kumar', '358240051111110', '2015-06-01', '9840011111', 'arun.kumar@company.example',
	'12 Lake View Road, Chennai',
	',01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,',
	'0',
	CAST(MONTH(DATEADD('MONTH', 1, CURRENT_DATE)) AS VARCHAR),
	CAST(YEAR(DATEADD('MONTH', 1, CURRENT_DATE)) AS VARCHAR),
	FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-01'),
	FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-16'),
	'INDIVIDUAL WORK', ',0,', '1',
	'1', '1', 'market://details?id=fenrarel.xylo.rep', '9840000100', '9840000200', 'reports@company.example',
	'Welcome to the new month', '0', '');

-- Two managers (heads); 8 and 44 are the ids that may always edit a doctor's name and mobile.
INSERT INTO rep (id, designation, rep_name, rep_imeino, doj, mobile, email, address, version, supportnumber)
VALUES (8, 'MANAGER', 'Meena Raghavan', '358240051111128', '2010-01-04', '9840022222', 'meena.r@company.example',
	'4 Temple Street, Chennai', '1', '9840000100');
INSERT INTO rep (id, designation, rep_name, rep_imeino, doj, mobile, email, address, version, supportnumber)
VALUES (44, 'MANAGER', 'Suresh Babu', '358240051111136', '2012-09-17', '9840033333', 'suresh.b@company.example',
	'9 Beach Road, Chennai', '1', '9840000100');
-- They sign in too (their own device ids), with the rep's plan dates.
UPDATE rep m SET (dateoftourplan, managermoth, manageryear, v1, v2, playurl, smsreportingnumber, emailidtosend) =
	(SELECT r.dateoftourplan, r.managermoth, r.manageryear, r.v1, r.v2, r.playurl, r.smsreportingnumber, r.emailidtosend
	FROM rep r WHERE r.id = 1)
WHERE m.designation = 'MANAGER';

INSERT INTO pincode (pincode, area_name, rep_id) VALUES ('600017', 'T. Nagar', 1);
INSERT INTO pincode (pincode, area_name, rep_id) VALUES ('600020', 'Adyar', 1);
INSERT INTO pincode (pincode, area_name, rep_id) VALUES ('600040', 'Anna Nagar', 1);
INSERT INTO pincode (pincode, area_name, rep_id) VALUES ('600028', 'Mylapore', 8);

INSERT INTO product (pro_name, pro_short_code, pro_mrp, ptr, pts) VALUES ('Cardiozen 10 mg', 'CZ10', 95.00, 76.00, 68.40);
INSERT INTO product (pro_name, pro_short_code, pro_mrp, ptr, pts) VALUES ('Glucofast 500', 'GF500', 48.50, 38.80, 34.90);
INSERT INTO product (pro_name, pro_short_code, pro_mrp, ptr, pts) VALUES ('Respiclear Syrup', 'RSY', 112.00, 89.60, 80.60);
INSERT INTO product (pro_name, pro_short_code, pro_mrp, ptr, pts) VALUES ('Calcimax D3', 'CMD3', 160.00, 128.00, 115.20);

-- The rep's doctors: ids 1-3 approved (1 favourite and plotted, with birthday/anniversary and an
-- Rx-pad photo; 2 a sales-development doctor that may be edited), 4 added by the rep and not approved.
INSERT INTO doctor (rep_id, doctor_name, doc_qualification, doc_specilist_id, doc_hospital_clinic_name, doctor_addrs,
	doc_pin_id, doc_pincode, doc_contact_no, doc_gender, prescriber, stationtype, viistcount, doc_specific, time_specific,
	dob, anniversary, visitcardclinicphoto, dr_latitude, dr_longitude, managerlat, managerlong, onetimeallowforrep,
	approvedby, managerapprovestatus, favourite, swid)
VALUES (1, 'Dr. R. Srinivasan', 'MBBS, MD', 'Cardiologist', 'Heart Care Clinic', '21 Usman Road, T. Nagar',
	'1', '600017', '9841012345', 'Male', 'High', 'Local', '2', 'Mon-Sat', ' 10:00-13:00',
	'1968-04-12', '1995-11-03', 'IMG_20150101_101010.jpg', '13.0418', '80.2341', '13.0418', '80.2341', '1',
	'8', '0', '1', '0');
INSERT INTO doctor (rep_id, doctor_name, doc_qualification, doc_specilist_id, doc_hospital_clinic_name, doctor_addrs,
	doc_pin_id, doc_pincode, doc_contact_no, doc_gender, prescriber, stationtype, viistcount, doc_specific, time_specific,
	approvedby, managerapprovestatus, favourite, swid)
VALUES (1, 'Dr. Lakshmi Narayanan', 'MBBS, DGO', 'Gynaecologist', 'Adyar Women''s Hospital', '3 LB Road, Adyar',
	'2', '600020', '9841023456', 'Female', 'Medium', 'Local', '1', 'Mon,Wed,Fri', ' 17:00-20:00',
	'44', '1', '0', '1');
INSERT INTO doctor (rep_id, doctor_name, doc_qualification, doc_specilist_id, doc_hospital_clinic_name, doctor_addrs,
	doc_pin_id, doc_pincode, doc_contact_no, doc_gender, prescriber, stationtype, viistcount,
	approvedby)
VALUES (1, 'Dr. K. Anand', 'MBBS', 'General Physician', 'Anand Clinic', '45 2nd Avenue, Anna Nagar',
	'3', '600040', '', 'Male', 'Low', 'Outstation', '1',
	'8');
INSERT INTO doctor (rep_id, doctor_name, doc_qualification, doc_specilist_id, doc_hospital_clinic_name, doctor_addrs,
	doc_pin_id, doc_pincode, doc_contact_no, doc_gender, prescriber, stationtype, viistcount,
	approvedby)
VALUES (1, 'Dr. S. Priya', 'MBBS, DCH', 'Paediatrician', 'Little Stars Clinic', '8 Canal Bank Road, Adyar',
	'2', '600020', '9841034567', 'Female', 'High', 'Local', '1',
	'0');
-- A doctor of another rep's area, not on this rep's lists.
INSERT INTO doctor (rep_id, doctor_name, doc_qualification, doc_specilist_id, doc_hospital_clinic_name, doctor_addrs,
	doc_pin_id, doc_pincode, approvedby)
VALUES (8, 'Dr. M. Fathima', 'MBBS, MS', 'Orthopaedic Surgeon', 'Bone and Joint Centre', '2 Kutchery Road, Mylapore',
	'4', '600028', '44');

INSERT INTO chemist (rep_id, shop_name, owner_name, customer_address, mobile_no, pin_id, pincode, dr_latitude, dr_longitude)
VALUES (1, 'Sri Balaji Medicals', 'V. Balaji', '19 Usman Road, T. Nagar', '9842011111', '1', '600017', '13.0412', '80.2338');
INSERT INTO chemist (rep_id, shop_name, owner_name, customer_address, mobile_no, pin_id, pincode)
VALUES (1, 'Adyar Pharmacy', 'R. Kavitha', '5 LB Road, Adyar', '9842022222', '2', '600020');
INSERT INTO chemist (rep_id, shop_name, owner_name, customer_address, mobile_no, pin_id, pincode)
VALUES (1, 'Green Cross Chemists', 'P. Joseph', '50 2nd Avenue, Anna Nagar', '', '3', '600040');

INSERT INTO stockist (stockist_name) VALUES ('Sundaram Pharma Distributors');
INSERT INTO stockist (stockist_name) VALUES ('Chennai Medical Agencies');

INSERT INTO theraphy (theraphy) VALUES ('Cardiology');
INSERT INTO theraphy (theraphy) VALUES ('Diabetes');
INSERT INTO theraphy (theraphy) VALUES ('Respiratory');

INSERT INTO composition (composition, theraphy_id) VALUES ('Amlodipine', 1);
INSERT INTO composition (composition, theraphy_id) VALUES ('Metformin', 2);
INSERT INTO composition (composition, theraphy_id) VALUES ('Levosalbutamol', 3);

INSERT INTO company (company) VALUES ('Medora Labs');
INSERT INTO company (company) VALUES ('Truecure Pharma');

INSERT INTO brand (brand_name, company, composition_id) VALUES ('Amlopress', 'Medora Labs', 1);
INSERT INTO brand (brand_name, company, composition_id) VALUES ('Glycomet', 'Truecure Pharma', 2);
INSERT INTO brand (brand_name, company, composition_id) VALUES ('Levolin', 'Truecure Pharma', 3);

INSERT INTO slide (productid, managerid, heading, imagevideoname, content1, content2, content3)
VALUES (1, 8, 'Cardiozen: once a day', 'cardiozen1.jpg', 'Blood pressure control over 24 hours', 'Well tolerated', '10 mg, 30 tablets');
INSERT INTO slide (productid, managerid, heading, imagevideoname, content1, content2, content3)
VALUES (1, 8, 'Cardiozen: outcomes', 'cardiozen2.jpg', 'Fewer cardiac events', 'Trial summary', '');
INSERT INTO slide (productid, managerid, heading, imagevideoname, content1, content2, content3)
VALUES (2, 8, 'Glucofast 500', 'glucofast1.jpg', 'First line in type 2 diabetes', 'Take with meals', '500 mg, 20 tablets');
INSERT INTO slide (productid, managerid, heading, imagevideoname, content1, content2, content3)
VALUES (3, 44, 'Respiclear Syrup', 'respiclear1.jpg', 'Relief of bronchospasm', 'For children and adults', '100 ml');
