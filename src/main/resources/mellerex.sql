-- The tables that ixnelin.db.MellerexDatabase writes a recorded game into.
CREATE TABLE IF NOT EXISTS game (
	id INT AUTO_INCREMENT PRIMARY KEY,
	date DATETIME,
	team_left VARCHAR(64),
	team_right VARCHAR(64),
	score_left INT,
	score_right INT,
	scene_number INT
);

CREATE TABLE IF NOT EXISTS client_scene (
	id INT PRIMARY KEY,
	game_id INT,
	play_mode INT,
	ball_pos_x DOUBLE, ball_pos_y DOUBLE,
	ball_vel_x DOUBLE, ball_vel_y DOUBLE,
	time INT,
	ball_mode INT,
	ball_bestPosX DOUBLE, ball_bestPosY DOUBLE,
	ball_accX DOUBLE, ball_accY DOUBLE
);

CREATE TABLE IF NOT EXISTS team (
	scene_id BIGINT,
	name VARCHAR(64),
	score INT,
	offside_line DOUBLE,
	offside BOOLEAN
);

CREATE TABLE IF NOT EXISTS player (
	id INT PRIMARY KEY,
	scene_id BIGINT,
	unum INT,
	pos_x DOUBLE, pos_y DOUBLE, vel_x DOUBLE, vel_y DOUBLE, acc_x DOUBLE, acc_y DOUBLE,
	side INT,
	stamina INT,
	angle FLOAT, angle_neck FLOAT, angle_visible FLOAT,
	view_quality INT,
	say_message TEXT,
	catch_dir DOUBLE,
	offside BOOLEAN,
	mode INT, type INT, player_type INT, interception_time INT, role_number INT,
	kick_count INT, dash_count INT, turn_count INT, say_count INT,
	turn_neck_count INT, catch_count INT, move_count INT, change_view_count INT,
	hear_message TEXT,
	state TEXT,
	reliable BOOLEAN
);

CREATE TABLE IF NOT EXISTS player_world_model (
	id INT PRIMARY KEY,
	player_id BIGINT,
	positionX DOUBLE, positionY DOUBLE,
	positionIsReliable BOOLEAN, isGoalie BOOLEAN,
	simpleBody DOUBLE, speedX DOUBLE, speedY DOUBLE,
	ballInterceptionTime INT,
	stamina INT,
	playerType DOUBLE,
	lastState INT,
	roleNumber DOUBLE,
	bestPosX DOUBLE, bestPosY DOUBLE,
	neckAngle DOUBLE, bodyAngle DOUBLE,
	ballPositionX DOUBLE, ballPositionY DOUBLE, ballSpeedX DOUBLE, ballSpeedY DOUBLE,
	ballInterceptX DOUBLE, ballInterceptY DOUBLE,
	oppNum INT,
	markAreaX DOUBLE, markAreaY DOUBLE, markAreaRad DOUBLE,
	shouldMark BOOLEAN,
	oppInterceptX DOUBLE, oppInterceptY DOUBLE, offsideY DOUBLE,
	doneAPass BOOLEAN,
	passToPlayer DOUBLE,
	holes INT,
	based_on_vi BOOLEAN,
	stateInfos TEXT
);

CREATE TABLE IF NOT EXISTS simple_player (
	id INT AUTO_INCREMENT PRIMARY KEY,
	pwm_id BIGINT,
	type VARCHAR(32),
	positionX DOUBLE, positionY DOUBLE,
	positionIsReliable BOOLEAN, isGoalie BOOLEAN,
	simpleBody DOUBLE, speedX DOUBLE, speedY DOUBLE,
	ballInterceptionTime DOUBLE,
	stamina INT,
	playerType INT,
	lastState INT,
	roleNumber INT,
	bestPosX DOUBLE, bestPosY DOUBLE
);
