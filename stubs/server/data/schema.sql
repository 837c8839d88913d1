-- Stand-in for the database behind the company's PHP server (stubs/server, see NOTES.md).
-- One table per entity of ../shared/gaps/endpoints-*.md. Column names are the keys the app reads, so
-- most endpoints are a plain SELECT; a key spelled differently by one screen is an alias there.
-- Ids are INT; every other value is text, as the app sends and compares it ("0"/"1" flags,
-- dates 'yyyy-MM-dd', times 'HH:mm:ss'), so 'yyyy-MM-dd' text orders and compares as dates.
-- Statements end with ';' at the end of a line.

-- Users of the app: the reps and the managers/heads (designation 'MANAGER'). They share one id
-- space: logcheck/id of whoever signed in, appointment.wp_rep_id, jointworkby (a manager id or
-- "id,id,"), approvedby, slide.managerid. enterscree.php finds the row by the phone's device id.
CREATE TABLE rep (
	id INT AUTO_INCREMENT PRIMARY KEY,
	designation VARCHAR(20) NOT NULL DEFAULT 'REP',        -- 'REP' or 'MANAGER' (displayoverallheads)
	rep_name VARCHAR(100) NOT NULL DEFAULT '',
	rep_imeino VARCHAR(40) UNIQUE,                         -- device id (TelephonyManager.getDeviceId)
	doj VARCHAR(20) NOT NULL DEFAULT '',                   -- date of joining; profile: doj, mobile, email, address
	mobile VARCHAR(40) NOT NULL DEFAULT '',
	email VARCHAR(100) NOT NULL DEFAULT '',
	address VARCHAR(255) NOT NULL DEFAULT '',
	dateoftourplan VARCHAR(100) NOT NULL DEFAULT '',       -- days the tour-plan menu opens: ",01,02,...," (two digits, commas around)
	deleteopen VARCHAR(10) NOT NULL DEFAULT '0',           -- "1" = the month's tour plan was submitted (menu stays closed)
	managermoth VARCHAR(10) NOT NULL DEFAULT '',           -- month (1-12) and year the tour plan is made for
	manageryear VARCHAR(10) NOT NULL DEFAULT '',
	v1 VARCHAR(10) NOT NULL DEFAULT '',                    -- first day of the V1 half, yyyy-MM-dd
	v2 VARCHAR(10) NOT NULL DEFAULT '',                    -- first day of the V2 half, yyyy-MM-dd (its day part splits V1/V2)
	names VARCHAR(255) NOT NULL DEFAULT 'INDIVIDUAL WORK', -- today's joint-work names, or "INDIVIDUAL WORK"
	jw VARCHAR(255) NOT NULL DEFAULT ',0,',                -- managers offered for joint work: ",0," = all, else ",id,id,"
	opendrdelte VARCHAR(10) NOT NULL DEFAULT '0',          -- "0" = the remove-doctor menu is closed
	extravisitallowed VARCHAR(10) NOT NULL DEFAULT '0',
	version VARCHAR(10) NOT NULL DEFAULT '1',              -- the app's versionCode to run; any other prompts an update
	playurl VARCHAR(255) NOT NULL DEFAULT '',              -- where that update is (shorter than 5 chars = none)
	supportnumber VARCHAR(40) NOT NULL DEFAULT '',
	smsreportingnumber VARCHAR(40) NOT NULL DEFAULT '',
	emailidtosend VARCHAR(100) NOT NULL DEFAULT '',        -- where the Excel reports are mailed
	welcomewishes VARCHAR(255) NOT NULL DEFAULT '',
	welcomeclose VARCHAR(10) NOT NULL DEFAULT '1',           -- "0" = the welcome message is not seen yet (a rep with a message)
	welcomeurl VARCHAR(255) NOT NULL DEFAULT '',
	onetimeseen VARCHAR(10) NOT NULL DEFAULT '0'           -- updateonetimeseenlogo.php
);

-- Pincodes/areas. A rep covers some of them (particularpincodeloadfor.php by rep_id).
CREATE TABLE pincode (
	pin_id INT AUTO_INCREMENT PRIMARY KEY,
	pincode VARCHAR(20) NOT NULL DEFAULT '',
	area_name VARCHAR(100) NOT NULL DEFAULT '',
	rep_id INT
);

-- Doctors. Each belongs to one rep (rep_id) and carries that rep's flags, which the app sets by
-- doctor id alone. approvedby "0" = a new doctor the rep added and no manager approved yet
-- (testingfreqvisit.php; tempdoctorlistforrepdash.php reads these under its own names:
-- drname, docpincode, specialist, qualification, docaddress, hospitalname). Area: pincode.pin_id = doc_pin_id.
CREATE TABLE doctor (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rep_id INT,
	doc_status VARCHAR(10) NOT NULL DEFAULT '1',            -- "1" on the rep's list, "0" removed (deletedoctorfromrepppps)
	doctor_name VARCHAR(100) NOT NULL DEFAULT '',
	doc_qualification VARCHAR(100) NOT NULL DEFAULT '',
	doc_specilist_id VARCHAR(100) NOT NULL DEFAULT '',     -- speciality, as text
	doc_hospital_clinic_name VARCHAR(255) NOT NULL DEFAULT '',
	doctor_addrs VARCHAR(255) NOT NULL DEFAULT '',
	doc_pin_id VARCHAR(20) NOT NULL DEFAULT '0',
	doc_pincode VARCHAR(20) NOT NULL DEFAULT '',
	doc_district_id VARCHAR(20) NOT NULL DEFAULT '0',
	doc_contact_no VARCHAR(40) NOT NULL DEFAULT '',
	doc_regis_no VARCHAR(40) NOT NULL DEFAULT '',
	doc_gender VARCHAR(20) NOT NULL DEFAULT '',
	prescriber VARCHAR(40) NOT NULL DEFAULT '',
	stationtype VARCHAR(40) NOT NULL DEFAULT '',
	viistcount VARCHAR(10) NOT NULL DEFAULT '1',           -- visits per month (posted as patientpervisit)
	doc_specific VARCHAR(100) NOT NULL DEFAULT '',         -- days to meet, e.g. "Mon-Sat"
	time_specific VARCHAR(100) NOT NULL DEFAULT '',        -- shown without its first char, e.g. " 10:00-13:00"
	years VARCHAR(10) NOT NULL DEFAULT '',
	otheraddress VARCHAR(255) NOT NULL DEFAULT '',
	otherhosname VARCHAR(255) NOT NULL DEFAULT '',
	dob VARCHAR(10) NOT NULL DEFAULT '0000-00-00',         -- yyyy-MM-dd, "0000-00-00" = not given
	anniversary VARCHAR(10) NOT NULL DEFAULT '0000-00-00',
	visitcardclinicphoto VARCHAR(100) NOT NULL DEFAULT '', -- IMG_yyyyMMdd_HHmmss.jpg, served under leaveform/
	dr_latitude VARCHAR(30) NOT NULL DEFAULT '',           -- plotted by the rep (plottedfirstloc)
	dr_longitude VARCHAR(30) NOT NULL DEFAULT '',
	managerlat VARCHAR(30) NOT NULL DEFAULT '',            -- plotted by the manager
	managerlong VARCHAR(30) NOT NULL DEFAULT '',
	onetimeallowforrep VARCHAR(10) NOT NULL DEFAULT '0',   -- "0" = not plotted yet
	approvedby VARCHAR(10) NOT NULL DEFAULT '0',           -- manager id, "0" = pending
	managerapprovestatus VARCHAR(10) NOT NULL DEFAULT '0', -- "0" = the rep may not edit
	applyforedit VARCHAR(10) NOT NULL DEFAULT '0',         -- "1" = the rep asked to edit
	favourite VARCHAR(10) NOT NULL DEFAULT '0',            -- "0" none, "1".."4"
	swid VARCHAR(10) NOT NULL DEFAULT '0',                 -- "1" = sales-development doctor
	mtp VARCHAR(10) NOT NULL DEFAULT '0',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- Chemists (shops) of a rep. Their position keeps the doctor's key names (dr_latitude, dr_longitude).
CREATE TABLE chemist (
	chemist_id INT AUTO_INCREMENT PRIMARY KEY,             -- read as `id` by xylochemistlist.php
	rep_id INT,
	shop_name VARCHAR(100) NOT NULL DEFAULT '',
	owner_name VARCHAR(100) NOT NULL DEFAULT '',
	customer_address VARCHAR(255) NOT NULL DEFAULT '',
	mobile_no VARCHAR(40) NOT NULL DEFAULT '',
	pin_id VARCHAR(20) NOT NULL DEFAULT '0',
	pincode VARCHAR(20) NOT NULL DEFAULT '',
	dr_latitude VARCHAR(30) NOT NULL DEFAULT '',
	dr_longitude VARCHAR(30) NOT NULL DEFAULT '',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- Doctor-chemist links (updatechemistidtodoctor.php; read by alreadyaddedchemist.php and as a doctor
-- row's chemist_id, chemislistwithdoctorpob.php, continuechemistschedule.php, wpdoctorlistforminol.php).
CREATE TABLE doctor_chemist (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rep_id INT,
	doctor_id INT NOT NULL,
	chemist_id INT NOT NULL,
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')
);

-- Products with prices.
CREATE TABLE product (
	id INT AUTO_INCREMENT PRIMARY KEY,
	pro_name VARCHAR(100) NOT NULL DEFAULT '',
	pro_short_code VARCHAR(20) NOT NULL DEFAULT '',
	pro_mrp DECIMAL(10,2) NOT NULL DEFAULT 0,
	ptr DECIMAL(10,2) NOT NULL DEFAULT 0,
	pts DECIMAL(10,2) NOT NULL DEFAULT 0
);

-- Visual aids: the slides of a product; imagevideoname is a file under uploads/.
CREATE TABLE slide (
	id INT AUTO_INCREMENT PRIMARY KEY,
	productid INT NOT NULL,
	managerid INT,
	heading VARCHAR(255) NOT NULL DEFAULT '',
	imagevideoname VARCHAR(255) NOT NULL DEFAULT '',
	content1 VARCHAR(1000) NOT NULL DEFAULT '',
	content2 VARCHAR(1000) NOT NULL DEFAULT '',
	content3 VARCHAR(1000) NOT NULL DEFAULT ''
);

-- Products mapped to a doctor (updateproducttidtodoctor.php); they are the doctor's visual aids, shown
-- in slidepostion order (newdoctorpostslide.php, deletevisualidpro.php, updatevisualidpostion.php).
CREATE TABLE doctor_product (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rep_id INT,
	doctor_id INT NOT NULL,
	product_id INT NOT NULL,
	slidepostion VARCHAR(10) NOT NULL DEFAULT '0',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')
);

-- Slides shown in a visit (tblforstoringviewslide.php).
CREATE TABLE slideview (
	id INT AUTO_INCREMENT PRIMARY KEY,
	productid VARCHAR(100) NOT NULL DEFAULT '',
	wpid INT,
	dc_id INT,
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- Work plan: one row per planned call on a doctor (wp_dc 'D', wp_dc_id = doctor.id) or a chemist
-- (wp_dc 'C', wp_dc_id = chemist.chemist_id) on wp_date. A visit fills the rest: attendancestatus "1",
-- drunavailable "0" met / "1" unavailable, reason, position, joint worker(s), POB value, and the
-- report stamp reporteddate/reportedtime that the report lists read; a call report sets reportstatus.
CREATE TABLE appointment (
	wp_id INT AUTO_INCREMENT PRIMARY KEY,
	wp_rep_id INT,
	wp_date VARCHAR(10) NOT NULL DEFAULT '',
	wp_dc VARCHAR(2) NOT NULL DEFAULT 'D',
	wp_dc_id INT,
	wp_pin_id VARCHAR(20) NOT NULL DEFAULT '',
	UP VARCHAR(2) NOT NULL DEFAULT 'P',                    -- "U" planned on the day, "P" ahead
	morningevening VARCHAR(10) NOT NULL DEFAULT '1',
	attendancestatus VARCHAR(10) NOT NULL DEFAULT '0',
	reportstatus VARCHAR(10) NOT NULL DEFAULT '0',
	drunavailable VARCHAR(255) NOT NULL DEFAULT '0',
	drunavailablereason VARCHAR(1000) NOT NULL DEFAULT '',
	jointworkby VARCHAR(100) NOT NULL DEFAULT '0',
	latitude VARCHAR(30) NOT NULL DEFAULT '',
	longitude VARCHAR(30) NOT NULL DEFAULT '',
	prescriptionvalue VARCHAR(100) NOT NULL DEFAULT '',
	pobvalue VARCHAR(100) NOT NULL DEFAULT '',
	reporteddate VARCHAR(10) NOT NULL DEFAULT '',
	reportedtime VARCHAR(8) NOT NULL DEFAULT '',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- Call report of a visit (callplannerreportadded.php): wpid = appointment.wp_id.
CREATE TABLE callreport (
	id INT AUTO_INCREMENT PRIMARY KEY,
	wpid INT,
	doctorid INT,
	repid INT,
	productid VARCHAR(255) NOT NULL DEFAULT '',            -- comma list of product ids
	typeofcall VARCHAR(255) NOT NULL DEFAULT '',
	comment VARCHAR(1000) NOT NULL DEFAULT '',
	drfeedback VARCHAR(1000) NOT NULL DEFAULT '',
	worktype VARCHAR(10) NOT NULL DEFAULT '',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- Day types of the tour plan, leave included: expenses is leave | outstation | exstation | local |
-- meeting | others; date/time = when it was entered (viewallleaveappliedbyrep.php).
CREATE TABLE dayplan (
	id INT AUTO_INCREMENT PRIMARY KEY,
	repid INT,
	leaveapplieddate VARCHAR(10) NOT NULL DEFAULT '',
	expenses VARCHAR(20) NOT NULL DEFAULT '',
	reason VARCHAR(1000) NOT NULL DEFAULT '',
	date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- A rep's remark on a day (insertingfeedbackforparticulardate.php; the reason for fewer doctor visits
-- of insertremarkforlessdr.php, read as `reason` by tpplanexceldown22.php).
CREATE TABLE dayfeedback (
	id INT AUTO_INCREMENT PRIMARY KEY,
	repid INT,
	feedbackdate VARCHAR(10) NOT NULL DEFAULT '',
	reason VARCHAR(1000) NOT NULL DEFAULT '',
	date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

-- A submitted month's tour plan (updatetourplansubmit.php), date = "yyyy-MM-".
CREATE TABLE tourplansubmit (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rep_id INT,
	date VARCHAR(10) NOT NULL DEFAULT '',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')
);

-- Masters for RCPA (prescription audit): therapies, compositions (molecules), companies, brands.
CREATE TABLE theraphy (
	theraphy_id INT AUTO_INCREMENT PRIMARY KEY,
	theraphy VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE composition (
	composition_id INT AUTO_INCREMENT PRIMARY KEY,
	composition VARCHAR(100) NOT NULL DEFAULT '',
	theraphy_id INT
);

CREATE TABLE company (
	id INT AUTO_INCREMENT PRIMARY KEY,
	company VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE brand (
	id INT AUTO_INCREMENT PRIMARY KEY,
	brand_name VARCHAR(100) NOT NULL DEFAULT '',
	company VARCHAR(100) NOT NULL DEFAULT '',               -- company name; own products are in `product`
	composition_id INT
);

-- RCPA entry at a chemist call (insertcompostionofrcaduplicate.php): dc_id = doctor, wp_id = the chemist
-- appointment. Its lines: prescribed brands, competitor inputs, own products ("bp" with units per
-- month, "bpp"). rcpa_id is what msticcreteiruve / mstbpview / mstviewbpp receive as wp_id.
CREATE TABLE rcpa (
	rcpa_id INT AUTO_INCREMENT PRIMARY KEY,
	dc_id INT,
	wp_id INT,
	rep_id INT,
	pat_floatng VARCHAR(100) NOT NULL DEFAULT '',
	feedback VARCHAR(1000) NOT NULL DEFAULT '',
	c_date VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),
	c_time VARCHAR(8) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss')
);

CREATE TABLE rcpa_line (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rcpa_id INT NOT NULL,
	theraphy VARCHAR(100) NOT NULL DEFAULT '',
	composition VARCHAR(100) NOT NULL DEFAULT '',
	brand_name VARCHAR(100) NOT NULL DEFAULT '',
	company_name VARCHAR(100) NOT NULL DEFAULT '',
	qty VARCHAR(20) NOT NULL DEFAULT ''
);

CREATE TABLE rcpa_input (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rcpa_id INT NOT NULL,
	ic_brand VARCHAR(100) NOT NULL DEFAULT '',
	ic_company VARCHAR(100) NOT NULL DEFAULT '',
	ic_input VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE rcpa_bp (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rcpa_id INT NOT NULL,
	bp_product VARCHAR(100) NOT NULL DEFAULT '',
	bp_bum VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE rcpa_bpp (
	id INT AUTO_INCREMENT PRIMARY KEY,
	rcpa_id INT NOT NULL,
	bpp_product VARCHAR(100) NOT NULL DEFAULT ''
);

-- Stockists (distributors) a POB order goes through (stackistnewadd.php adds one from patient_type_name).
CREATE TABLE stockist (
	stockist_id INT AUTO_INCREMENT PRIMARY KEY,
	stockist_name VARCHAR(100) NOT NULL DEFAULT ''
);

-- POB (personal order booking) at a chemist for a doctor: header keyed by the bill number (pono),
-- status 'pending' -> 'approved' (updatepobapproval) -> 'delivered' (updatepobstatus,
-- updatepobdeilverfromrepdash); one line per product with quantity and free quantity.
CREATE TABLE pob (
	pobbillno VARCHAR(40) PRIMARY KEY,
	pob_type VARCHAR(5) NOT NULL DEFAULT 'c',
	repid INT,
	dc_id INT,
	chemistid INT,
	stockist_type VARCHAR(5) NOT NULL DEFAULT '1',          -- "1" through a stockist, "0" direct
	stockist_id INT,
	paymentterms VARCHAR(255) NOT NULL DEFAULT '',
	druglic VARCHAR(100) NOT NULL DEFAULT '',
	regno VARCHAR(100) NOT NULL DEFAULT '',
	status VARCHAR(20) NOT NULL DEFAULT 'pending',
	cdate VARCHAR(10) NOT NULL DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd')
);

CREATE TABLE pob_line (
	id INT AUTO_INCREMENT PRIMARY KEY,
	pobbillno VARCHAR(40) NOT NULL,
	productid INT,
	pob_product_qty VARCHAR(20) NOT NULL DEFAULT '0',
	pob_free_qty VARCHAR(20) NOT NULL DEFAULT '0'
);
