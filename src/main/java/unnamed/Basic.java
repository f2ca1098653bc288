/*
 * Runs a handheld client that sends recharge, top-up, report and account requests to a web API. It
 * builds a menu grid and screens that are created when first needed, turns what the user enters
 * into form-encoded request strings, and posts them through sendRequest, which shows a wait
 * screen, runs a ResponseWaitTask and parses the JSON reply. actionPerformed is the central
 * dispatcher: it checks the command's identity first, then which form is current, then the event
 * source. Helper listeners are built with this instance, and the package-level static methods at
 * the end give code outside the class access to private screens, commands and request state. A
 * reply with code 403 sends the user to login and records previousScreen, so a successful login
 * returns there.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Basic extends MIDlet implements CommandListener {

	/**
	 * Root menu form built in startApp. Home always returns here, and replaceCommand treats this
	 * form differently from the others when it maps a command id to a slot.
	 */
	private Form mainScreen;
	private Form mobileScreen;
	private Form dthScreen;
	private Form settingsScreen;
	private Form topupScreen;
	private Form reportsScreen;
	private Form helpScreen;
	private Form entertainmentScreen;
	private Form loginScreen;

	/**
	 * Tiles of the main grid. While mainScreen is current, actionPerformed compares
	 * event.getSource() with each of them through equals to choose the screen to open.
	 */
	private ListItem mobileItem = null;
	private ListItem dthItem = null;
	private ListItem settingsItem = null;
	private ListItem spareItem = null;
	private ListItem reportsItem = null;
	private ListItem helpItem = null;
	private ListItem entertainmentItem = null;
	private ListItem billPaymentItem = null;
	private ListItem moneyTransferItem = null;

	private TextField loginMobileField = null;

	private TextField loginPasswordField = null;

	private TextField mobileRechargeNumberField;

	private TextField mobileRechargeAmountField;

	private TextField dthMobileField;

	private TextField dthAmountField;

	private TextField dthSubscriberIdField;

	private TextLabel mobileOperatorLabel;

	private TextLabel dthOperatorLabel;

	/**
	 * Radio group for the top-up pay mode. The selected index plus one is sent as topupType, so
	 * the radio order fixes the codes 1 to 4. The Last TopUps table decodes those codes in the
	 * same order.
	 */
	private PaymentModeGroup paymentModeGroup;
	
	/**
	 * Row that holds the mobile number field on the login form. showLogin creates it once and
	 * inserts it at index 0, above the password row.
	 */
	private Container loginMobileRow = null;

	/**
	 * Holder for the current top-up history table. It is rebuilt on each Last TopUps request after
	 * the old holder has been taken off lastTopupScreen.
	 */
	private Container lastTopupContainer;

	private ListItem loginButton;

	/**
	 * Session token taken from slot 1 of any non-empty reply that carries one. It is passed to
	 * request code through getSessionId.
	 */
	private String sessionId = null;

	/**
	 * Index 0 holds the placeholder entry, whose code is "0". A code of 0 or less is therefore
	 * treated as no operator chosen.
	 */
	private String[] operatorNames;

	private String[] providerNames;

	private String[] circleNames;

	/**
	 * Maps an operator display name to its request code string. The same code also names the
	 * operator's icon file.
	 */
	private Hashtable operatorCodes = new Hashtable();

	private Hashtable providerCodes = new Hashtable();

	private Hashtable circleCodes = new Hashtable();

	/**
	 * Maps a service id as a string ("1", "2" or "3") to the service title used in the reversal,
	 * request, status and search screen titles.
	 */
	private Hashtable serviceNames = new Hashtable();

	/**
	 * Endpoint handed to request code through getApiUrl. The instance initializer below runs
	 * before the constructor body, so an override is already in place before any request is made.
	 */
	private String apiUrl = "https://api.example/apis/receiveWeb/acme/acme/json";

	{
		// The api.url setting, when given, points the program at another API (the stand-in).
		if (System.getProperty("api.url") != null) {
			apiUrl = System.getProperty("api.url");
		}
	}

	/**
	 * Called before startApp. AppController.init receives this instance before getInstance is used
	 * on the lines that follow, and the lookup tables are filled before any screen reads them.
	 */
	public Basic() {
		AppController.init(this);

		initLookupTables();

		AppController.getInstance().setTraceEnabled(false);
	}

	/**
	 * Id 10 puts this command in slot 9 of mainScreen's command list. logoutCommand also has id
	 * 10, so replaceCommand swaps the two in that same slot in either direction.
	 */
	private Command loginCommand = new Command("Login", 10);

	private Command logoutCommand = new Command("Logout", 10);
	
	/**
	 * Shared by most screens, and its action always shows mainScreen. The recharge screens swap it
	 * for backCommand while an operator's entry form is open.
	 */
	private Command homeCommand = new Command("Home");

	private Command exitCommand = new Command("Exit", 9);

	/**
	 * Shared Back command. On forms whose listener is this instance, actionPerformed picks the
	 * target from the current form. Forms that set another listener handle Back themselves.
	 */
	private Command backCommand = new Command("Back");

	private Command mobileRechargeCommand = new Command("Mobile Recharge");

	private Command dthRechargeCommand = new Command("DTH Recharge");

	private Command entertainmentCommand = new Command("Entertainment");

	/**
	 * Added to the mobile, DTH and entertainment screens. actionPerformed maps the form that is
	 * current to service id 1, 2 or 3 and opens that service's reversal menu.
	 */
	private Command reversalCommand = new Command("Reversal");

	private Command lastTopUpsCommand = new Command("Last TopUps");

	/**
	 * Screen to show after a successful login. It is set when Login is chosen or when a reply
	 * returns code 403. When it is null, the user lands on mainScreen instead.
	 */
	private Form previousScreen;

	private ListItem balanceItem;

	private ListItem pinChangeItem;

	private ListItem updateMobileItem;

	private ListItem discountItem;

	private Form balanceScreen;

	private Form pinChangeScreen;

	private Form updateMobileScreen;

	private Form discountScreen;

	/**
	 * Mail form created the first time the mail help item is picked. Its Back command returns to
	 * helpScreen through actionPerformed.
	 */
	private Form helpFormScreen;

	private TextField pinOldField;

	private TextField pinNewField;

	private TextField pinConfirmField;

	private TextField updateMobileField;

	private ListItem changePinItem;

	private ListItem sendMobileUpdateItem;

	private ListItem callHelpItem;

	private ListItem smsHelpItem;

	private ListItem mailHelpItem;

	private TextField topupAmountField;

	private Form lastTransactionsScreen;

	private Form lastTopupScreen;

	private Container mobileRechargeContainer;

	/**
	 * The operator grid and the entry form below it take turns inside mobileRechargeContainer. The
	 * grid is shown while the user picks an operator, and the form once showMobileForm runs.
	 */
	private Container mobileOperatorGrid;

	private Container mobileRechargeForm;

	private Container dthRechargeContainer;

	private Container dthOperatorGrid;

	private Container dthRechargeForm;

	/**
	 * Button style shared by the Send, Login, Recharge Now, Change Pin and Search items. startApp
	 * builds it before any of those items exists.
	 */
	private StyleSheet formStyle;

	/**
	 * Circle name the user picks after the server answers a mobile recharge with code 35. An empty
	 * value means no circle parameter is sent. submitRecharge clears it after each mobile attempt
	 * that gets past parsing, so a chosen circle applies to one try.
	 */
	private String selectedCircle = "";

	private ListItem sendRequestItem;

	private ListItem mobileRechargeNowItem;

	private ListItem dthRechargeNowItem;

	/**
	 * Set up the user interface 
	 */
	protected void startApp() {

		// Built once here so every form button shares one border, gradient, padding and font.
		formStyle = new StyleSheet();
		formStyle.setBorderColor(0x777777);
		formStyle.setBackgroundColor(0x333333);
		formStyle.setFontColor(0xFFFFFF);
		formStyle.setBorderType((byte) 8);
		formStyle.setBorderWidth(4);
		formStyle.setFont(ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		formStyle.setPadding(2, 2, 2, 2);
		formStyle.setMargin(10, 0, 0, 0);
		formStyle.setGradient(2f, true);

		mainScreen = new Form("Acme");

		mainScreen.setLayout(new Layout(2));

		IconImage mobileIcon = null;
		IconImage dthIcon = null;
		IconImage accountIcon = null;
		IconImage vasIcon = null;
		IconImage billIcon = null;
		IconImage moneyIcon = null;
		IconImage reportsIcon = null;
		IconImage helpIcon = null;

		// main screen
		try {
			// The theme is taken from the first named entry in the resource archive. Any
			// IOException skips the remaining loads in this block, so the icons not yet loaded
			// stay null and their items are built without an image.
			ResourceArchive archive = ResourceArchive.open("/active.res");
			// specify the application-wide theme for the theme manager
			ThemeManager.getInstance().setTheme(archive.getTheme(archive.getNames()[0]));

			mobileIcon = IconImage.load("/images/icons/mobile.png").scale(48, 48);
			dthIcon = IconImage.load("/images/icons/dth.png").scale(48, 48);
			vasIcon = IconImage.load("/images/icons/vas.png").scale(48, 48);
			billIcon = IconImage.load("/images/icons/bill.png").scale(48, 48);
			moneyIcon = IconImage.load("/images/icons/money.png").scale(48, 48);
			accountIcon = IconImage.load("/images/icons/account.png").scale(48, 48);
			reportsIcon = IconImage.load("/images/icons/reports.png").scale(48, 48);
			helpIcon = IconImage.load("/images/icons/help.png").scale(48, 48);
		} catch (IOException e1) {
		}
		
		// The order of the add calls below sets the order of the tiles in the menu container.
		Container menu = new Container(new GridLayout(3,3));

		mobileItem = new ListItem("Mobile", mobileIcon);
		mobileItem.setAlignment(2);
		mobileItem.setCommandListener(this);

		dthItem = new ListItem("DTH", dthIcon);
		dthItem.setAlignment(2);
		dthItem.setCommandListener(this);

		settingsItem = new ListItem("Settings", accountIcon);
		settingsItem.setAlignment(2);
		settingsItem.setCommandListener(this);
		
		reportsItem = new ListItem("Reports", reportsIcon);
		reportsItem.setAlignment(2);
		reportsItem.setCommandListener(this);
		
		helpItem = new ListItem("Help", helpIcon);
		helpItem.setAlignment(2);
		helpItem.setCommandListener(this);
		
		entertainmentItem = new ListItem("Entertainment", vasIcon);
		entertainmentItem.setAlignment(2);
		entertainmentItem.setCommandListener(this);
		
		billPaymentItem = new ListItem("Bill Payment", billIcon);
		billPaymentItem.setAlignment(2);
		billPaymentItem.setCommandListener(this);
		
		moneyTransferItem = new ListItem("Money Transfer", moneyIcon);
		moneyTransferItem.setAlignment(2);
		moneyTransferItem.setCommandListener(this);
		

		menu.add(mobileItem);
		menu.add(dthItem);
		menu.add(entertainmentItem);
		menu.add(billPaymentItem);
		menu.add(moneyTransferItem);
		menu.add(settingsItem);
		menu.add(reportsItem);
		menu.add(helpItem);
		
		mainScreen.add(menu);

		mainScreen.setFocus(mobileItem);
		// Command ids double as positions. replaceCommand finds the slot as id - 1 on this screen,
		// and actionPerformed dispatches the numbered commands by id. Exit is 9 and login is 10, so
		// the add order must stay as it is.
		mainScreen.addCommand(loginCommand);
		mainScreen.addCommand(exitCommand);
		mainScreen.addCommand(new Command("Help", 8));
		mainScreen.addCommand(new Command("TopUp Request", 7));
		mainScreen.addCommand(new Command("My Account", 6));
		mainScreen.addCommand(new Command("Money Transfer", 5));
		mainScreen.addCommand(new Command("Bill Pay", 4));
		mainScreen.addCommand(new Command("Entertainment", 3));
		mainScreen.addCommand(new Command("DTH Recharge", 2));
		mainScreen.addCommand(new Command("Mobile Recharge", 1));

		mainScreen.setCommandListener(this);

		mainScreen.show();
	}

	/**
	 * Swaps one command for another in place by rebuilding the form's whole command list. The slot
	 * comes from previousCommand's id, not from a search, so on any form other than mainScreen the
	 * command must sit at the index equal to its id. The commands are re-added from last to first
	 * because the most recently added command ends up at index 0 (on mainScreen, the last one
	 * added, id 1, sits at index 0). Re-adding in reverse therefore restores the original order
	 * with only the one slot changed.
	 */
	private void replaceCommand(Form form, Command previousCommand,
			Command newCommand) {

		Command[] commands = new Command[form.getCommandCount()];
		int len = commands.length;

		for (int i = 0; i < len; i++) {
			commands[i] = form.getCommand(i);
		}

		int commandIndex = previousCommand.getId();
		if (form.equals(mainScreen)) {
			commandIndex -= 1;
		}
		commands[commandIndex] = newCommand;

		form.removeAllCommands();
		for (int i = len - 1; i >= 0; i--) {
			form.addCommand(commands[i]);
		}
	}

	/**
	 * Fills the name-to-code tables and the service names. Operator codes are paired with names by
	 * position, so the placeholder gets "0" and the last operator gets "30" rather than "16".
	 * Provider codes are simply the index, from "0" for the placeholder to "6". Circle codes are
	 * assigned one by one from the names' indexes, so changing the circle list means updating
	 * both.
	 */
	private void initLookupTables() {
		operatorNames = new String[] { "Select Operator", "Aircel", "Airtel",
				"BSNL", "Idea", "Loop", "MTS", "Reliance CDMA",
				"Reliance GSM", "Tata Docommo", "Tata Indicom", "Uninor",
				"Videocon", "Virgin CDMA", "Virgin GSM", "Vodafone", "MTNL" };

		// Must have the same length and order as operatorNames. A shorter array would make the
		// loop throw ArrayIndexOutOfBoundsException.
		String codes[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"10", "11", "12", "13", "14", "15", "30" };

		for (int i = 0; i < operatorNames.length; i++) {
			operatorCodes.put(operatorNames[i], codes[i]);
		}

		providerNames = new String[] { "Select Provider", "Airtel", "Big TV",
				"Dish TV", "Sun TV", "Tata Sky", "Videocon" };

		for (int i = 0; i < providerNames.length; i++) {
			String code = Integer.toString(i);
			providerCodes.put(providerNames[i], code);
		}

		circleNames = new String[] { "Andhra Pradesh", "Assam",
				"Bihar & Jharkhand", "Chennai", "Delhi", "Gujarat",
				"Himachal Pradesh", "Haryana", "Jammu & Kashmir", "Kerala",
				"Karnataka", "Kolkata", "Maharashtra", "Madhya Pradesh",
				"Mumbai", "North East India", "Orissa", "Punjab", "Rajasthan",
				"Tamil Nadu", "Uttar Pradesh (East)",
				"Uttar Pradesh (West) & Uttarakhand", "West Bengal" };

		circleCodes.put(circleNames[0], "AP");
		circleCodes.put(circleNames[1], "AS");
		circleCodes.put(circleNames[2], "BR");
		circleCodes.put(circleNames[3], "CH");
		circleCodes.put(circleNames[4], "DL");
		circleCodes.put(circleNames[5], "GJ");
		circleCodes.put(circleNames[6], "HP");
		circleCodes.put(circleNames[7], "HR");
		circleCodes.put(circleNames[8], "JK");
		circleCodes.put(circleNames[9], "KL");
		circleCodes.put(circleNames[10], "KA");
		circleCodes.put(circleNames[11], "KO");
		circleCodes.put(circleNames[12], "MH");
		circleCodes.put(circleNames[13], "MP");
		circleCodes.put(circleNames[14], "MU");
		circleCodes.put(circleNames[15], "NE");
		circleCodes.put(circleNames[16], "OR");
		circleCodes.put(circleNames[17], "PB");
		circleCodes.put(circleNames[18], "RJ");
		circleCodes.put(circleNames[19], "TN");
		circleCodes.put(circleNames[20], "UE");
		circleCodes.put(circleNames[21], "UW");
		circleCodes.put(circleNames[22], "WB");

		serviceNames.put("1", "Mobile Recharge");
		serviceNames.put("2", "DTH Recharge");
		serviceNames.put("3", "Entertainment");
	}

	/**
	 * Shows the mobile screen with the operator grid. The first call builds the screen. Later
	 * calls undo what other screens left behind: the entry form is swapped back for the grid, and
	 * Back is swapped for Home.
	 */
	private void showMobileRecharge() {

		if (mobileScreen == null) {

			mobileScreen = new Form("Acme - Mobile Recharge");
			mobileScreen.setScrollable(false);
			mobileScreen.setLayout(new Layout(2));

			Container center = new Container(new BorderLayout());

			mobileRechargeContainer = new Container(new Layout(2));
			OperatorSelectListener operatorSelectListener = new OperatorSelectListener(
					this);

			mobileOperatorGrid = new Container(new Layout(2));
			mobileOperatorGrid.add(new TextLabel("Choose Operator"));

			// Indexes into operatorNames that set the display order. Index 16 loads its icon from
			// /images/icons/, and all others from /images/icons/products/; both files are named by
			// the operator's code. For example, index 2 has code "2" and loads products/2.png.
			int[] operators = { 2, 15, 3, 4, 16, 1, 7, 8, 5, 11, 9, 10, 6, 12,
					13, 14 };

			for (int i = 0; i < operators.length; i++) {

				String name = operatorNames[operators[i]];
				// The item is created only after its icon loads, so an operator whose image is
				// missing never appears in the grid. The error is only printed.
				try {
					Container cont = new Container(new FlowLayout(1));
					ListItem item;
					if (operators[i] == 16) {
						item = new ListItem(name, IconImage.load(
								"/images/icons/" + operatorCodes.get(name)
										+ ".png").scale(24, 24));
					} else {
						item = new ListItem(name, IconImage.load(
								"/images/icons/products/"
										+ operatorCodes.get(name) + ".png").scale(
								24, 24));
					}
					item.setAlignment(3);
					item.setTextGap(10);
					item.setLineCount(1);
					item.setWidth(mobileScreen.getWidth());
					item.setCommandListener(operatorSelectListener);
					cont.add(item);

					mobileOperatorGrid.add(cont);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			mobileRechargeContainer.add(mobileOperatorGrid);
			center.addWithConstraint("Center", mobileRechargeContainer);
			center.setScrollable(true);

			mobileScreen.add(center);
			mobileScreen.addCommand(reversalCommand);
			mobileScreen.addCommand(homeCommand);
			mobileScreen.setCommandListener(this);
		} else {
			if (mobileRechargeCommand.isAssigned()) {
				mobileScreen.removeCommand(mobileRechargeCommand);
				mobileScreen.addCommand(reversalCommand);
			}
			if (mobileRechargeContainer != null) {
				try {
					// The remove and the add share one try, so any exception from remove also
					// skips re-adding the grid.
					mobileRechargeContainer.remove(mobileRechargeForm);
					mobileRechargeContainer.add(mobileOperatorGrid);
				} catch (Exception e) {

				}
			}
		}
		// Runs on both paths, so returning here always puts Home back in place of the Back that
		// showMobileForm adds.
		mobileScreen.removeCommand(backCommand);
		mobileScreen.addCommand(homeCommand);
		mobileScreen.show();
	}

	/**
	 * Mirrors showMobileRecharge for DTH providers. It uses the provider table and showDthForm's
	 * entry form instead of the operator table and showMobileForm's form.
	 */
	private void showDthRecharge() {

		if (dthScreen == null) {

			dthScreen = new Form("Acme - DTH Recharge");
			dthScreen.setScrollable(false);
			dthScreen.setLayout(new Layout(2));

			Container center = new Container(new BorderLayout());

			dthRechargeContainer = new Container(new Layout(2));
			SelectedValueListener dthOperatorSelectListener = new SelectedValueListener(
					this);

			dthOperatorGrid = new Container(new Layout(2));
			dthOperatorGrid.add(new TextLabel("Choose Operator"));

			// Indexes into providerNames that set the display order. The icon number is the
			// provider code plus 15; for example, index 3 has code "3" and loads products/18.png.
			int[] operators = { 3, 5, 4, 2, 1, 6 };

			for (int i = 0; i < operators.length; i++) {

				String name = providerNames[operators[i]];
				try {
					int iconId = Integer
							.parseInt(providerCodes.get(name).toString()) + 15;
					Container cont = new Container(new FlowLayout(1));
					ListItem item = new ListItem(name, IconImage.load(
							"/images/icons/products/" + iconId + ".png").scale(24,
							24));
					item.setAlignment(3);
					item.setTextGap(10);
					item.setLineCount(1);
					item.setWidth(dthScreen.getWidth());
					item.setCommandListener(dthOperatorSelectListener);
					cont.add(item);

					dthOperatorGrid.add(cont);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			dthRechargeContainer.add(dthOperatorGrid);
			center.addWithConstraint("Center", dthRechargeContainer);
			center.setScrollable(true);

			dthScreen.add(center);

			dthScreen.addCommand(reversalCommand);
			dthScreen.addCommand(homeCommand);
			dthScreen.setCommandListener(this);
		} else {
			if (dthRechargeCommand.isAssigned()) {
				dthScreen.removeCommand(dthRechargeCommand);
				dthScreen.addCommand(reversalCommand);
			}

			if (dthRechargeContainer != null) {
				try {
					dthRechargeContainer.remove(dthRechargeForm);
					dthRechargeContainer.add(dthOperatorGrid);
				} catch (Exception e) {

				}
			}
		}
		dthScreen.removeCommand(backCommand);
		dthScreen.addCommand(homeCommand);
		dthScreen.show();
	}

	private void showSettings() {

		if (settingsScreen == null) {

			settingsScreen = new Form("Acme - Settings");
			settingsScreen.setLayout(new Layout(2));

			pinChangeItem = new ListItem("Pin Change");
			updateMobileItem = new ListItem("Update Mobile");

			pinChangeItem.setCommandListener(this);
			updateMobileItem.setCommandListener(this);

			settingsScreen.add(pinChangeItem);
			settingsScreen.add(updateMobileItem);
			settingsScreen.addCommand(homeCommand);
			settingsScreen.setFocus(pinChangeItem);

			settingsScreen.setCommandListener(this);
		}
		settingsScreen.show();
	}

	/**
	 * Builds the top-up form once: an amount field of at most four characters, the four pay modes
	 * and a Send item. actionPerformed handles Send while topupScreen is current. Later calls
	 * clear the amount and add lastTopUpsCommand again before showing the form.
	 */
	private void showTopupRequest() {

		if (topupScreen == null) {

			topupScreen = new Form("Acme - TopUp Request");
			topupScreen.setLayout(new Layout(2));

			topupAmountField = new TextBox();
			topupAmountField.setConstraints(2);
			topupAmountField.setMaxSize(4);
			topupAmountField.setInputModes(new String[] { "123" });

			paymentModeGroup = new PaymentModeGroup();

			RadioItem cash = new RadioItem("Cash");
			RadioItem cheque = new RadioItem("Cheque");
			RadioItem NEFT = new RadioItem("NEFT");
			RadioItem DD = new RadioItem("DD");

			cash.getBoxStyle().setBorderType((byte) 8);
			cash.getBoxStyle().setBorderColor(0x9CE6FB);
			cash.getBoxStyle().setBackgroundColor(0x9CE6FB);

			cheque.getBoxStyle().setBorderType((byte) 8);
			cheque.getBoxStyle().setBorderColor(0x9CE6FB);
			cheque.getBoxStyle().setBackgroundColor(0x9CE6FB);

			NEFT.getBoxStyle().setBorderType((byte) 8);
			NEFT.getBoxStyle().setBorderColor(0x9CE6FB);
			NEFT.getBoxStyle().setBackgroundColor(0x9CE6FB);

			DD.getBoxStyle().setBorderType((byte) 8);
			DD.getBoxStyle().setBorderColor(0x9CE6FB);
			DD.getBoxStyle().setBackgroundColor(0x9CE6FB);

			paymentModeGroup.add(cash);
			paymentModeGroup.add(cheque);
			paymentModeGroup.add(NEFT);
			paymentModeGroup.add(DD);

			// Index 0, the first radio item, is preselected, so the topupType sent is 1 unless the
			// group reports no selection.
			paymentModeGroup.setSelectedIndex(0);

			// The same radio items are also placed in a plain container, which controls their
			// layout. The group only tracks which one is selected.
			Container payModeRadioGroup = new Container(new Layout(2));
			payModeRadioGroup.add(cash);
			payModeRadioGroup.add(cheque);
			payModeRadioGroup.add(NEFT);
			payModeRadioGroup.add(DD);

			sendRequestItem = new ListItem("Send Request");
			sendRequestItem.setCommandListener(this);
			sendRequestItem.setHeight(40);

			sendRequestItem.setStyle(formStyle);

			FormLayout formLayout = new FormLayout(3, 2);

			Container container = new Container(formLayout);

			LayoutConstraints constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);

			container.addWithConstraint(constraints, new TextLabel("Amount"));

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);
			container.addWithConstraint(constraints, topupAmountField);

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);
			container.addWithConstraint(constraints, new TextLabel("Pay Mode"));

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);
			container.addWithConstraint(constraints, payModeRadioGroup);

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);
			container.addWithConstraint(constraints, new TextLabel(""));

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(50);
			container.addWithConstraint(constraints, sendRequestItem);

			topupScreen.add(container);
			topupScreen.addCommand(lastTopUpsCommand);
			topupScreen.addCommand(homeCommand);

			topupScreen.setCommandListener(this);
		} else {
			topupAmountField.setText("");
			topupScreen.addCommand(lastTopUpsCommand);
		}
		topupScreen.show();
	}

	/**
	 * Earnings and Last Transactions are handled by a separate ResetListener. Balance and Discount
	 * Structure come back to actionPerformed, which matches them while reportsScreen is current.
	 */
	private void showReports() {

		if (reportsScreen == null) {

			reportsScreen = new Form("Acme - Reports");
			reportsScreen.setLayout(new Layout(2));

			ListItem earningsItem = new ListItem("Earnings");
			ListItem lastTransactionsItem = new ListItem("Last Transactions");
			balanceItem = new ListItem("Balance");
			discountItem = new ListItem("Discount Structure");

			balanceItem.setCommandListener(this);
			discountItem.setCommandListener(this);

			ResetListener reportListener = new ResetListener(this,
					earningsItem, lastTransactionsItem);

			earningsItem.setCommandListener(reportListener);
			lastTransactionsItem.setCommandListener(reportListener);

			reportsScreen.add(earningsItem);
			reportsScreen.add(lastTransactionsItem);
			reportsScreen.add(balanceItem);
			reportsScreen.add(discountItem);

			reportsScreen.addCommand(homeCommand);

			reportsScreen.setCommandListener(this);
		}

		reportsScreen.show();
	}

	/**
	 * The form is built once, but focus is moved back to the call item every time it is shown.
	 */
	private void showHelp() {

		if (helpScreen == null) {

			helpScreen = new Form("Acme - Help");
			helpScreen.setLayout(new Layout(2));

			IconImage phoneIcon = null;
			IconImage emailIcon = null;
			IconImage smsIcon = null;

			try {
				phoneIcon = IconImage.load("/images/icons/help_call.png").scale(16,
						16);
				emailIcon = IconImage.load("/images/icons/help_email.png").scale(16,
						16);
				smsIcon = IconImage.load("/images/icons/help_sms.png").scale(16, 16);
			} catch (IOException e) {

			}
			callHelpItem = new ListItem("Call: +910000000000", phoneIcon);
			callHelpItem.setAlignment(3);
			callHelpItem.setCommandListener(this);
			callHelpItem.setFocused(true);

			mailHelpItem = new ListItem("Mail: help@acme.example", emailIcon);
			mailHelpItem.setAlignment(3);
			mailHelpItem.setCommandListener(this);

			smsHelpItem = new ListItem("SMS: ACME HELP to 07000000000",
					smsIcon);
			smsHelpItem.setAlignment(3);
			smsHelpItem.setCommandListener(this);

			helpScreen.add(callHelpItem);
			helpScreen.add(smsHelpItem);
			helpScreen.add(mailHelpItem);
			helpScreen.addCommand(homeCommand);

			helpScreen.setCommandListener(this);
		}

		helpScreen.setFocus(callHelpItem);
		helpScreen.show();
	}

	/**
	 * Asks the server for entertainment products until a screen has been built. A null reply
	 * returns early and leaves entertainmentScreen null, so the next visit asks again. Each
	 * product row gets its own details form, subscribe form, commands and field slots, all passed
	 * with the product's JSON to that row's EntertainmentListener.
	 */
	private void showEntertainment() {

		if (entertainmentScreen == null) {
			JsonObject response;
			try {
				response = sendRequest("method=getVASProducts", mainScreen);
				if (response == null) {
					return;
				}
				entertainmentScreen = new Form("Acme - Entertainment Packs");
				entertainmentScreen.setLayout(new Layout(2));

				// The reply's description is an array of objects. Each holds a "prods" object
				// whose name and price become the row text, as in "name - Rs price".
				JsonArray description = response.getJSONArray("description");

				for (int i = 0; i < description.length(); i++) {

					JsonObject json = new JsonObject(description.get(i)
							.toString());

					JsonObject jsonObject = json.getJSONObject("prods");

					final String name = (String) jsonObject.get("name");
					String price = (String) jsonObject.get("price");

					ListItem item = new ListItem(name + " - Rs " + price);

					final ListItem subscribeItem = new ListItem("Subscribe");
					final ListItem submitItem = new ListItem("Submit");

					final Form detailsScreen = new Form("Acme - Entertainment - "
							+ name);
					final Command infoCommand = new Command("Information");
					final Command subscribeCommand = new Command("Subscribe");
					// This local shadows the field of the same name, so actionPerformed's identity
					// check against the field does not match it.
					final Command entertainmentCommand = new Command(
							"Entertainment");
					detailsScreen.setLayout(new Layout(2));

					final Form subscribeScreen = new Form(
							"Acme - Entertainment - " + name);
					subscribeScreen.setLayout(new Layout(2));

					final TextField[] fields = { null, null, null };

					item.setCommandListener(new EntertainmentListener(this, infoCommand,
							detailsScreen, name, jsonObject, subscribeItem,
							entertainmentCommand, item, subscribeCommand,
							subscribeScreen, fields, submitItem));
					entertainmentScreen.add(item);
				}

				entertainmentScreen.addCommand(reversalCommand);
				entertainmentScreen.addCommand(homeCommand);

				entertainmentScreen.setCommandListener(this);
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (JsonException e1) {
				e1.printStackTrace();
			}
		}

		// Guards against both the early return and a failed first build, where no screen exists to
		// show.
		if (entertainmentScreen != null) {
			entertainmentScreen.show();
		}
	}

	private static void showBillPayment() {
		AlertDialog.show("Thank You",
				"Service Is Coming Soon !!", "OK", null);
	}

	private static void showMoneyTransfer() {
		AlertDialog.show("Thank You",
				"Service Is Coming Soon !!", "OK", null);
	}

	/**
	 * Built once. A single DiscountListener serves all three service rows, and Back returns to
	 * Reports through actionPerformed.
	 */
	private void showDiscounts() {

		if (discountScreen == null) {

			discountScreen = new Form("Acme - Reports - Discounts");
			discountScreen.setLayout(new Layout(2));

			ListItem mobileDiscountItem = new ListItem("Mobile Recharge");
			ListItem dthDiscountItem = new ListItem("DTH Recharge");
			ListItem entertainmentDiscountItem = new ListItem("Entertainment");

			DiscountListener discountListener = new DiscountListener(this,
					mobileDiscountItem, dthDiscountItem,
					entertainmentDiscountItem);

			mobileDiscountItem.setCommandListener(discountListener);
			dthDiscountItem.setCommandListener(discountListener);
			entertainmentDiscountItem.setCommandListener(discountListener);
			
			discountScreen.add(mobileDiscountItem);
			discountScreen.add(dthDiscountItem);
			discountScreen.add(entertainmentDiscountItem);

			discountScreen.addCommand(homeCommand);
			discountScreen.addCommand(backCommand);

			discountScreen.setCommandListener(this);
		}

		discountScreen.show();
	}

	/**
	 * Fetches the discount table for a service type and wraps it in a table that cannot be
	 * selected. It returns null on a null reply, an IOException or a JsonException. The
	 * "description" string has its first and last characters cut before parsing, and so does each
	 * row string. The object's "R" string holds the array of rows, and each row fills prodName and
	 * prodPercent into columns 0 and 1.
	 */
	private DataTable loadCommissions(int serviceType) {
		String request = "method=getCommissions&service=" + serviceType;
		JsonObject response = null;
		try {
			response = sendRequest(request, discountScreen);
		} catch (IOException e) {

		}
		NoSelectCellAdapter commissionScreen = null;
		if (response != null) {
			try {
				String desc = response.getString("description");

				JsonObject description = new JsonObject(desc.substring(1,
						desc.length() - 1));

				JsonArray rows = new JsonArray(description.getString("R"));

				// The table is sized from the row count before it is filled, so every row of the
				// model receives both of its values.
				Object[][] data = new Object[rows.length()][2];
				TableModel tm = new SummaryTableModel(this, new String[] {
						"Product", "Discount(%)" }, data);

				for (int i = 0; i < rows.length(); i++) {
					String row = rows.get(i).toString();
					JsonObject json = new JsonObject(row.substring(1,
							row.length() - 1));

					tm.setValueAt(i, 0, json.getString("prodName"));
					tm.setValueAt(i, 1, json.getString("prodPercent"));
				}
				commissionScreen = new NoSelectCellAdapter(this, tm);
				commissionScreen.setScrollable(true);
			} catch (JsonException e1) {

			}
		}
		return commissionScreen;
	}

	/**
	 * Validates and sends a recharge, where 1 means mobile and 2 means DTH. It builds a
	 * confirmation message and a request string, and sends only when the user picks Yes. It then
	 * shows the balance from a success reply or the server's description from a failure. A
	 * non-numeric amount, or an operator missing from the table, ends in the "Not a valid number"
	 * alert.
	 */
	private void submitRecharge(int request) {

		String requestText = "";
		boolean send = false;
		try {

			if (request == 1) {

				String number = mobileRechargeNumberField.getText();
				int amount = Integer.parseInt(mobileRechargeAmountField.getText());

				String operator = mobileOperatorLabel.getText();
				// The operator label carries " (STV)" when the special tariff path was chosen. The
				// suffix is cut off so the plain name finds its code, and special=1 is sent. For
				// example, the label "X (STV)" gives operator "X" and recharge_type 1.
				int stvPos = operator.indexOf(" (STV)");
				int recharge_type = 0;
				if (stvPos != -1) {
					operator = operator.substring(0, stvPos);
					recharge_type = 1;
				}

				// An unknown name makes get return null, and Integer.parseInt(null) throws
				// NumberFormatException, which is caught below.
				int operatorCode = Integer.parseInt((String) operatorCodes
						.get(operator));

				// Only a minimum length is checked here. The field itself is capped at 10
				// characters by showMobileForm.
				if (number.length() < 10) {
					AlertDialog.show("Sorry",
							"Please enter 10 digit mobile number", "OK", null);
				} else if (operatorCode <= 0) {
					AlertDialog.show("Sorry", "Please select operator", "OK",
							null);
				} else {

					String message = null;

					// With no circle chosen, the request leaves out the circle parameter. Once a
					// circle has been picked after a code 35 reply, its short code from
					// circleCodes is added.
					if (selectedCircle.equals("")) {

						message = "Operator: " + operator + "\nMobile: "
								+ number + "\nAmount: " + amount
								+ "\n\nDo you want to continue?";

						requestText = "method=mobRecharge&mobileNumber="
								+ number + "&amount=" + amount + "&operator="
								+ operatorCode + "&type=flexi&subId=" + number
								+ "&special=" + recharge_type;
					}
					else {
						String circleCode = circleCodes.get(
								selectedCircle).toString();

						message = "Operator: " + operator + "\nMobile: "
								+ number + "\nAmount: " + amount + "\nCircle: "
								+ selectedCircle + "\n\nDo you want to continue?";

						requestText = "method=mobRecharge&mobileNumber="
								+ number + "&amount=" + amount + "&operator="
								+ operatorCode + "&circle=" + circleCode
								+ "&type=flexi&subId=" + number + "&special="
								+ recharge_type;
					}

					// Across this class, AlertDialog.show returns true for the first button, so a
					// false result here means the user chose Yes.
					if (!AlertDialog.show("Mobile Recharge", message, "No",
							"Yes")) {
						send = true;
					}
				}
				
				// Cleared whether the request was sent, declined or stopped by a validation alert.
				selectedCircle = "";
			} else if (request == 2) {

				String number = dthMobileField.getText();

				int amount = Integer.parseInt(dthAmountField.getText());

				String subscriberId = dthSubscriberIdField.getText();

				String operator = dthOperatorLabel.getText();

				int operatorCode = Integer.parseInt((String) providerCodes
						.get(operator));

				// DTH checks run in order: subscriber id present, at least 10 digits of mobile
				// number, a positive amount, then a real provider. Only the first failing check is
				// reported.
				if (subscriberId.equals("")) {

					AlertDialog.show("Sorry", "Please enter subscriber id",
							"OK", null);
				} else if (number.length() < 10) {
					AlertDialog.show("Sorry",
							"Please enter 10 digit mobile number", "OK", null);
				} else if (amount <= 0) {

					AlertDialog.show("Sorry", "Please enter proper amount",
							"OK", null);

				} else if (operatorCode <= 0) {
					AlertDialog.show("Sorry", "Please select operator", "OK",
							null);
				} else {

					String message = "Operator: " + operator + "\nSubscriber Id: "
							+ subscriberId + "\nMobile: " + number + "\nAmount: "
							+ amount + "\n\nDo you want to continue?";

					// The DTH request string is built only after Yes. The mobile branch builds its
					// string before asking, but sends it only when send is true.
					if (!AlertDialog.show("DTH Recharge", message, "No",
							"Yes")) {
						requestText = "method=dthRecharge&mobileNumber="
								+ number + "&amount=" + amount + "&operator="
								+ operatorCode + "&type=flexi&subId="
								+ subscriberId;
						send = true;
					}
				}
			}

			if (!send) {
				return;
			}

			JsonObject response = null;

			if (request == 1) {
				response = sendRequest(requestText, mobileScreen);
			} else if (request == 2) {

				response = sendRequest(requestText, dthScreen);

			}

			if (response == null) {
				return;
			}

			// Any status other than "failure" is treated as success and shows the returned
			// balance.
			String status = (String) response.get("status");

			if (status.equals("failure")) {

				String description = (String) response.get("description");
				String code = (String) response.get("code");

				// Code 35 on a mobile recharge leads to the circle list. The user picks a circle
				// there and submits again, and the pick is then sent with the next request.
				if (request == 1 && code.equals("35")) {
					if (AlertDialog.show(
									"Sorry",
									"Telecom Circle Not Found for this mobile number\n\nSelect Circle Now",
									"OK", null)) {
						showCircleSelection();
					}
				} else {
					AlertDialog.show("Sorry", description, "OK", null);

				}
			} else {
				String balance = (String) response.get("balance");
				AlertDialog.show("Success",
						"Request sent successfully, Your balance is now Rs. "
								+ balance, "OK", null);
				// After a success the screen goes back to the operator grid, dropping the filled
				// form.
				if (request == 1) {
					showMobileRecharge();
				} else if (request == 2) {
					showDthRecharge();
				}
			}

		} catch (NumberFormatException e) {
			AlertDialog.show("Sorry", "Not a valid number", "OK", null);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JsonException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new circle list on each call. The form and every item share one CircleListener,
	 * which also receives Back.
	 */
	private void showCircleSelection() {

		Form circlesForm = new Form("Acme - Mobile Recharge");
		circlesForm.setLayout(new Layout(2));
		circlesForm.setScrollable(true);

		circlesForm.add(new TextLabel("Select Telecom Circle"));

		CircleListener circleListener = new CircleListener(this);

		for (int i = 0; i < (circleNames.length); i++) {

			ListItem circleItem = new ListItem(circleNames[i]);
			circleItem.setCommandListener(circleListener);
			circleItem.setLineCount(1);
			
			circlesForm.add(circleItem);
		}

		circlesForm.addCommand(backCommand);
		circlesForm.setCommandListener(circleListener);
		circlesForm.show();
	}

	/**
	 * Builds a new reversal menu for service 1, 2 or 3 each time. It adds that service's command
	 * so the user can return to it. An id without an entry gets only Home, and its title shows
	 * "null" from the empty lookup.
	 */
	private void showReversal(int serviceId) {
		Form reversalScreen = new Form("Acme - "
				+ serviceNames.get(Integer.toString(serviceId)) + " - Reversal");
		reversalScreen.setLayout(new Layout(2));

		ListItem reversalRequest = new ListItem("Request for reversal");
		ListItem reversalStatus = new ListItem("Reversal Status");

		ReversalListener reversalListener = new ReversalListener(this,
				reversalRequest, serviceId, reversalScreen, reversalStatus);

		reversalRequest.setCommandListener(reversalListener);
		reversalStatus.setCommandListener(reversalListener);

		reversalScreen.add(reversalRequest);
		reversalScreen.add(reversalStatus);

		if (serviceId == 1) {
			reversalScreen.addCommand(mobileRechargeCommand);
		} else if (serviceId == 2) {
			reversalScreen.addCommand(dthRechargeCommand);
		} else if (serviceId == 3) {
			reversalScreen.addCommand(entertainmentCommand);
		}

		reversalScreen.addCommand(homeCommand);
		reversalScreen.setCommandListener(reversalListener);
		reversalScreen.show();
	}

	/**
	 * Adds one list row for each transaction in the reply's description[0] array to the given
	 * form. Each entry holds nested JSON strings: "vendors_activations" (status, mobile, amount,
	 * product_id, param, id, ref_code), "products" (name) and "0" (timestamp). Status codes 0 and
	 * 1 both read Success and mark the row successful. Codes 2 to 5 read Failed, Reversed, Rev
	 * Pending and Rev Declined, and any other code is shown as it is.
	 */
	private void appendTransactions(Form transactionsScreen, int serviceId,
			JsonObject json) throws JsonException {
		JsonArray description = json.getJSONArray("description");

		JsonArray transactions = description.getJSONArray(0);

		for (int i = 0; i < transactions.length(); i++) {

			JsonObject entry = new JsonObject(transactions.get(i).toString());

			String status = new JsonObject(entry
					.getString("vendors_activations")).getString("status");
			boolean success = false;
			String number = new JsonObject(entry
					.getString("vendors_activations")).getString("mobile");
			String amount = new JsonObject(entry
					.getString("vendors_activations")).getString("amount");

			String productId = new JsonObject(entry
					.getString("vendors_activations")).getString("product_id");

			String name = new JsonObject(entry.getString("products")).getString(
					"name");

			String timestamp = new JsonObject(entry.getString("0")).getString(
					"timestamp");
			String subscriberId = "";
			String mobileText = number;

			// DTH transactions are listed by subscriber id
			if (serviceId == 2) {
				subscriberId = new JsonObject(entry.getString(
						"vendors_activations")).getString("param");
				mobileText = subscriberId;
			}

			if (status.equals("0")) {
				status = "Success";
				success = true;
			} else if (status.equals("1")) {
				status = "Success";
				success = true;
			} else if (status.equals("2")) {
				status = "Failed";
			} else if (status.equals("3")) {
				status = "Reversed";

			} else if (status.equals("4")) {
				status = "Rev Pending";
			} else if (status.equals("5")) {
				status = "Rev Declined";
			}

			// The timestamp is split at its first space. A "yyyy-MM-dd HH:mm:ss" value becomes the
			// shown text "dd/MM HH:mm" through the substrings below.
			String date = timestamp.substring(0, timestamp.indexOf(" "));
			String time = timestamp.substring(timestamp.indexOf(" ")).trim();
			final String txid = new JsonObject(entry.getString(
					"vendors_activations")).getString("id");
			final String refcode = new JsonObject(entry
					.getString("vendors_activations")).getString("ref_code");

			// A missing product icon only prints the error, and the row is still added without an
			// image.
			IconImage icon = null;
			try {
				icon = IconImage.load("/images/icons/products/" + productId + ".png").scale(16,16);
			} catch (IOException e) {
				e.printStackTrace();
			}

			String showDate = date.substring(8) + "/" + date.substring(5, 7);
			String showTime = time.substring(0, 5);
			String text = showDate + " " + showTime;

			ListItem transaction = new ListItem(mobileText + " - " + amount + " - " + status + " - " + text,icon);
			transaction.setAlignment(3);
			transaction.setTextGap(5);
			transaction.setLineCount(1);

			// Each row gets its own TransactionDetailsAction, which holds that row's values, its
			// success flag and the form it sits on.
			transaction.setCommandListener(new TransactionDetailsAction(this, transactionsScreen, transaction, success, refcode, serviceId, subscriberId, number, amount, name, text, status, txid));

			transactionsScreen.add(transaction);
		}

		// An empty list shows an alert and also leaves a line of text on the form, so the screen
		// is not blank after the alert closes.
		if (transactions.length() == 0) {
			AlertDialog.show("Sorry", "No Transactions found !!",
					"OK", null);

			transactionsScreen.add(new TextLabel("No Transactions found."));
		}
	}

	/**
	 * Builds the login form once with the password row and the Login item. The mobile row is
	 * inserted at index 0 the first time. The password is cleared by actionPerformed after each
	 * attempt, not here.
	 */
	private void showLogin() {
		String mobileText = "";
		if (loginScreen == null) {

			loginScreen = new Form("Acme - Login");
			loginScreen.setLayout(new Layout(2));

			FormLayout formLayout = new FormLayout(1, 2);

			loginMobileField = new TextBox();
			loginMobileField.setMaxSize(10);
			loginMobileField.setConstraints(3);
			loginMobileField.setInputModes(new String[] { "123" });

			loginPasswordField = new TextBox();
			loginPasswordField.setConstraints(65538);
			loginPasswordField.setMaxSize(4);
			loginPasswordField.setInputModes(new String[] { "123" });

			loginButton = new ListItem("Login");
			loginButton.setHeight(40);
			loginButton.setCommandListener(this);

			loginButton.setStyle(formStyle);

			Container container = new Container(formLayout);

			LayoutConstraints constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(40);
			container.addWithConstraint(constraints, new TextLabel("Password"));

			constraints = FormLayout.createConstraints();
			constraints.setWidthPercent(60);
			container.addWithConstraint(constraints, loginPasswordField);

			loginScreen.add(container);

			loginScreen.add(loginButton);
			loginScreen.addCommand(homeCommand);
			loginScreen.addCommand(exitCommand);
			loginScreen.setCommandListener(this);
		}

		if (mobileText.equals("")) {
			if (loginMobileRow == null) {
				FormLayout formLayout = new FormLayout(1, 2);

				LayoutConstraints constraints = FormLayout.createConstraints();

				loginMobileRow = new Container(formLayout);

				constraints.setWidthPercent(40);
				loginMobileRow
						.addWithConstraint(constraints, new TextLabel("Mobile"));

				constraints = FormLayout.createConstraints();
				constraints.setWidthPercent(60);
				loginMobileRow.addWithConstraint(constraints, loginMobileField);

				loginScreen.insert(0, loginMobileRow);
			}
		} else {
			try {
				if (loginMobileRow != null) {
					loginScreen.remove(loginMobileRow);
				}
			} catch (NullPointerException e) {

			}
		}
		loginScreen.show();
	}

	/**
	 * Posts a request and returns the parsed reply, or null when there is nothing for the caller
	 * to act on. It shows the shared wait screen, runs a ResponseWaitTask through
	 * AppController.execute, then shows again the form that was current on entry. "Exception"
	 * offers to exit, an empty body or missing data triggers a connection alert, code 403 opens
	 * login, and code 404 shows Access Denied. Other failure replies are returned for the caller
	 * to report.
	 */
	private JsonObject sendRequest(String post, Form previousScreen) throws IOException {

		// Captured before the wait screen replaces it, so the same form can be shown again once
		// the request is done.
		Form betweenScreen = AppController.getInstance().getCurrentForm();

		// show loading screen

		int screenWidth = 0;
		int screenHeight = 0;
		int gaugeWidth = 0;
		Container container = null;

		// A new gauge is created on every call, but only the first one is added. Later calls reuse
		// the first loading screen with its first gauge.
		WaitGauge gauge = new WaitGauge();

		if (loadingScreen == null) {

			loadingScreen = new Form("Loading ...");
			screenWidth = loadingScreen.getWidth();
			screenHeight = loadingScreen.getHeight();

			loadingScreen.setLayout(new ProgressLayout(screenWidth,
					screenHeight));

			container = new Container(new Layout(2));

			// The box is 60% of the screen width and 60 high, centred. For example, a 240 by 320
			// screen gives width 144 at x 48 and y 130.
			gaugeWidth = (60 * screenWidth) / 100;

			container.setWidth(gaugeWidth);
			container.setHeight(60);
			container.setX((screenWidth - gaugeWidth) / 2);
			container.setY((screenHeight - 60) / 2);

			gauge.setAnimated(true);

			TextLabel label;

			label = new TextLabel("Please Wait ...");

			label.getStyle().setFont(
					ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

			container.add(label);
			
			container.add(gauge);

			loadingScreen.add(container);
		}

		loadingScreen.show();

		// Both values are reset before the task starts, so a leftover reply cannot be taken for
		// this one. The result is read right after execute returns, so the reply must be stored
		// through setResponseData by then.
		responseData = null;

		responseState = 0;

		ResponseWaitTask task = new ResponseWaitTask(this, post);

		AppController.getInstance().execute(task);

		// The caller's form is back on screen before any alert below. The previousScreen parameter
		// matters only for the 403 case.
		betweenScreen.show();

		JsonObject response = null;

		// Null data means nothing was stored for this request.
		if (responseData == null) {
			AlertDialog.show("Sorry",
					"Internet Connection is not working", "OK", null);

		} else {

			// The string "Exception" in slot 0 is handled apart from a normal body. Null is
			// returned whatever the user answers.
			if (responseData[0].equals("Exception")) {

				if (!AlertDialog.show("Sorry",
						"Please restart & allow internet connection. Do you want to exit?", "No", "Yes")) {

					try {
						destroyApp(true);
						notifyDestroyed();
					} catch (MIDletStateChangeException e) {

					}
				}
				return null;
			}

			if (!responseData[0].equals("")) {
				// A non-null slot 1 replaces the session id, even when the body then fails to
				// parse.
				if (responseData[1] != null) {
					sessionId = responseData[1];
				}

				try {
					response = new JsonObject(
							responseData[0]);

					String status = (String) response.get("status");
					if (status.equals("failure")) {

						// Reading the code through toString lets it parse whether the reply holds
						// it as a number or as a string.
						int code = Integer.parseInt(response
								.get("code").toString());

						// If the user is already logged out, replaceCommand just puts Login back
						// into its own slot. previousScreen is read only after the Login button
						// succeeds, so setting it after showLogin is in time.
						if (code == 403) {
							showLogin();
							this.previousScreen = previousScreen;
							replaceCommand(mainScreen, logoutCommand,
									loginCommand);
							return null;
						} else if (code == 404) {
							response = null;
							AlertDialog.show("Sorry",
									"Access Denied !!", "OK",
									null);
							return null;
						}
					}
				} catch (JsonException e) {
					// When the JSON constructor fails, response is still null. A failure after
					// parsing returns the parsed object unchecked.
					return response;
				}
			}
			else {
				 AlertDialog.show("Sorry",
				 "Internet Connection is not working", "OK",
				 null);
			}
		}
		return response;
	}

	/**
	 * Asks the platform to dial through a tel: URI, adding "+" only when the number contains none;
	 * for example, "91123" becomes "tel:+91123". The midlet then pauses and reports its paused
	 * state. The result is what platformRequest returned, or false if it threw.
	 */
	private boolean dialNumber(String number) {

		boolean submitted = false;

		try {
			if (number.indexOf("+") != -1) {
				submitted = platformRequest("tel:" + number);
			} else {
				submitted = platformRequest("tel:+" + number);
			}

			try {
				pauseApp();
				notifyPaused();
			} catch (Exception e1) {

			}

		} catch (IllegalArgumentException iae) {
			submitted = false;
		} catch (Exception ex) {
			submitted = false;
		}
		return submitted;
	}

	/**
	 * Wait screen built on the first request and reused for every later one.
	 */
	private Form loadingScreen;

	/**
	 * Reply slots written through setResponseData. Slot 0 holds the body or "Exception", and slot
	 * 1 holds a session id or null. A null array means no reply was stored.
	 */
	private String[] responseData;

	/**
	 * Reset to 0 before each request and reachable through getResponseState and setResponseState.
	 * sendRequest itself never reads it.
	 */
	private int responseState = 0;

	/**
	 * The most recent last-transactions reply, stored on the instance where getLastResponse and
	 * setLastResponse can reach it.
	 */
	private JsonObject lastResponse = null;

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		// Nothing to do
	}

	/**
	 * Pause does nothing.
	 */
	protected void pauseApp() {
		// Nothing to do
	}

	/**
	 * Action event generated by the commands of the UI, usually when the user
	 * makes a selection.
	 * 
	 * @param event
	 *            is the event generated
	 */
	public final void actionPerformed(ActionEvent event) {

		// The order of the checks matters. Command identity comes first, so Login, Logout, Home,
		// Exit, Back and the service commands work on any form that uses this listener. Only after
		// that is the current form compared, and within it the event source. A form branch acts
		// only on its own items and does nothing for other events.
		Form currentForm;

		// Fields compared below with equals may still be null for screens not built yet. Such
		// comparisons simply fail, and currentForm is never null-checked.
		currentForm = AppController.getInstance().getCurrentForm();

		if (event.getCommand() == loginCommand) {
			previousScreen = currentForm;
			showLogin();
		} else if (event.getCommand() == logoutCommand) {

			// Logout sends method=logout with no return screen and swaps Logout back to Login when
			// a reply comes. The app then exits whether or not the request succeeded.
			if (!AlertDialog.show("Logout",
					"Do you really want to logout ?", "No", "Yes")) {
				try {

					JsonObject response = sendRequest("method=logout", null);

					if (response != null) {
						replaceCommand(mainScreen, logoutCommand, loginCommand);
						mainScreen.show();
					}

				} catch (IOException e) {

				}

				try {
					destroyApp(true);
					notifyDestroyed();
				} catch (MIDletStateChangeException e) {

				}
			}
		} else if (event.getCommand() == homeCommand) {
			mainScreen.show();
		} else if (event.getCommand() == exitCommand) {
			if (!AlertDialog.show("Exit",
					"Do you really want to exit ?", "No", "Yes")) {

				try {
					destroyApp(true);
					notifyDestroyed();
				} catch (MIDletStateChangeException e) {

				}
			}
		} else if (event.getCommand() == mobileRechargeCommand) {
			showMobileRecharge();
		} else if (event.getCommand() == dthRechargeCommand) {
			showDthRecharge();
		} else if (event.getCommand() == entertainmentCommand) {
			showEntertainment();
		} else if (event.getCommand() == reversalCommand) {
			// A Reversal command from any other form does nothing.
			if (currentForm.equals(mobileScreen)) {
				showReversal(1);
			} else if (currentForm.equals(dthScreen)) {
				showReversal(2);
			} else if (currentForm.equals(entertainmentScreen)) {
				showReversal(3);
			}
		} else if (event.getCommand() == lastTopUpsCommand) {
			// Fetches page 1 of top-up requests and shows them as a four-column table: the date as
			// dd/MM, the amount without decimals, the pay mode and the approval status. Status 0,
			// 1 and 2 read Pending, Done and Declined. Types 1 to 4 are decoded in the same order
			// as the radio items in paymentModeGroup.
			JsonObject response;
			try {

				String param = "method=getTopupRequest&page=1";
				response = sendRequest(param, topupScreen);

				if (response == null) {
					return;
				}

				JsonArray description = response.getJSONArray("description");

				JsonArray transactions = description.getJSONArray(0);
				Object[][] data = new Object[transactions.length()][4];
				TableModel tm = new HistoryTableModel(this, new String[] {
						"Date", "Amt", "Mode", "Status" }, data);

				for (int i = 0; i < transactions.length(); i++) {

					JsonObject transaction = new JsonObject(transactions.get(i)
							.toString());

					String type = new JsonObject(transaction
							.getString("topup_request")).getString("type");

					String status = new JsonObject(transaction
							.getString("topup_request")).getString("approveStatus");

					String amount = new JsonObject(transaction
							.getString("topup_request")).getString("amount");

					String date = new JsonObject(transaction
							.getString("topup_request")).getString("created");

					if (status.equals("0")) {
						status = "Pending";
					} else if (status.equals("1")) {
						status = "Done";
					} else if (status.equals("2")) {
						status = "Declined";
					}

					if (type.equals("1")) {
						type = "Cash";
					} else if (type.equals("2")) {
						type = "Cheque";
					} else if (type.equals("3")) {
						type = "NEFT";
					} else if (type.equals("4")) {
						type = "DD";
					}

					// The "created" value starts with "yyyy-MM-dd". The year is dropped at the
					// first "-", and then month and day are split at the next "-" and joined as
					// "dd/MM".
					String day_month = date.substring(0, date.indexOf(" "));

					day_month = day_month.substring(day_month.indexOf("-") + 1);

					int month_pos = day_month.indexOf("-");

					String month = day_month.substring(0, month_pos);

					String day = day_month.substring(month_pos + 1);

					tm.setValueAt(i, 0, day + "/" + month);

					// The amount is cut at its first ".", so "500.00" shows as "500".
					if (amount.indexOf(".") != -1) {
						amount = amount.substring(0, amount.indexOf("."));
					}

					tm.setValueAt(i, 1, amount);

					tm.setValueAt(i, 2, type);
					tm.setValueAt(i, 3, status);
				}

				NoEditCellAdapter topupTable = new NoEditCellAdapter(this, tm);

				topupTable.setScrollable(true);

				// The old holder comes off the form before a new one is added, so repeated
				// requests do not stack tables on the screen.
				if (lastTopupScreen != null) {
					lastTopupScreen.remove(lastTopupContainer);
				}

				if (lastTopupScreen == null) {
					lastTopupScreen = new Form("Acme - Last Topup Requests");
					lastTopupScreen.setLayout(new Layout(2));
					lastTopupScreen.addCommand(homeCommand);
					lastTopupScreen.setCommandListener(this);
					lastTopupScreen.setScrollable(true);
				}

				if (lastTopupContainer != null) {
					lastTopupContainer.removeAll();
				}

				lastTopupContainer = new Container(new BorderLayout());

				lastTopupContainer.addWithConstraint("Center", topupTable);

				lastTopupScreen.add(lastTopupContainer);

				lastTopupScreen.show();

				if (transactions.length() == 0) {
					AlertDialog.show("Sorry",
							"No Topup Requests found !!", "OK", null);
				}

			} catch (IOException e1) {
			} catch (JsonException e1) {
			}
		} else if (event.getCommand() == backCommand) {
			// The target of Back depends on the form it came from. Balance and Discounts return to
			// Reports, Pin Change and Update Mobile to Settings, the mail form to Help, and the
			// recharge screens to their operator grid. Any other form ignores it.
			if (currentForm.equals(balanceScreen)
					|| currentForm.equals(discountScreen)) {
				showReports();
			} else if (currentForm.equals(pinChangeScreen)
					|| currentForm.equals(updateMobileScreen)) {
				showSettings();
			} else if (currentForm.equals(helpFormScreen)) {
				showHelp();
			} else if (currentForm.equals(mobileScreen)
					) {
				showMobileRecharge();
			} else if (currentForm.equals(dthScreen)) {
				showDthRecharge();
			} 
		}

		else if (currentForm.equals(loginScreen)) {
			// With no stored uuid the mobile number and password are sent. Otherwise the stored
			// uuid is sent in place of the mobile.
			if (event.getSource().equals(loginButton)) {
				try {

					String uuid = ActionEvent.getStoredUuid();

					String param = "";

					if (uuid.equals("")) {
						param = "method=authenticate&mobile="
								+ loginMobileField.getText() + "&password="
								+ loginPasswordField.getText() + "&type=1";

					} else {
						param = "method=authenticate&uuid=" + uuid
								+ "&password=" + loginPasswordField.getText()
								+ "&type=1";
					}

					JsonObject response = sendRequest(param, null);

					if (response != null) {

						String status = response.getString("status");

						if (status.equals("success")) {

							// After a first login, description.User.auth_mobile is written to the
							// "MyUUID" record store. addRecord appends a new record, and any store
							// error is ignored without stopping the login.
							if (uuid.equals("")) {
								JsonObject description = new JsonObject(response
										.getString("description"));
								uuid = new JsonObject(description
										.getString("User")).getString("auth_mobile");

								byte[] data = uuid.getBytes();
								try {
									RecordStore recordStore = RecordStore.openRecordStore("MyUUID", true);

									try {
										recordStore.addRecord(data, 0, data.length);
									} finally {
										// Closed in finally, so a failed addRecord does not leave
										// the store open.
										recordStore.closeRecordStore();
									}
								} catch (RecordStoreFullException rsfe) {
								} catch (RecordStoreNotFoundException rsnfe) {
								} catch (RecordStoreException rse) {
								}
							}

							// Login becomes Logout in mainScreen's command slot, and then the user
							// returns to the screen that needed the login, or to the menu.
							replaceCommand(mainScreen, loginCommand, logoutCommand);

							if (previousScreen != null) {
								previousScreen.show();
							} else {
								mainScreen.show();
							}

						} else {
							AlertDialog.show("Sorry",
									"Authentication Failure !!", "OK", null);
						}
					}
					// Cleared after every attempt that completes, whether or not a reply came. An
					// IO or JSON exception skips the clearing.
					loginPasswordField.setText("");

				} catch (IOException e1) {

				} catch (JsonException e2) {

				}
			}
		} else if (currentForm.equals(mainScreen)) {
			if (event.getSource().equals(mobileItem)) {
				showMobileRecharge();
			} else if (event.getSource().equals(dthItem)) {
				showDthRecharge();
			} else if (event.getSource().equals(settingsItem)) {
				showSettings();
			}
			else if (event.getSource().equals(spareItem)) {
				showTopupRequest();
			}
			else if (event.getSource().equals(reportsItem)) {
				showReports();
			}
			else if (event.getSource().equals(helpItem)) {
				showHelp();
			}
			else if (event.getSource().equals(entertainmentItem)) {
				showEntertainment();
			}
			else if (event.getSource().equals(billPaymentItem)) {
				showBillPayment();
			}
			else if (event.getSource().equals(moneyTransferItem)) {
				showMoneyTransfer();
			}
			else {

				// Menu commands with no matching source item are dispatched here by id. Exit and
				// Login have already been matched by identity before this switch.
				switch (event.getCommand().getId()) {

				case 1:
					showMobileRecharge();
					break;

				case 2: 
					showDthRecharge();
					break;

				case 3:
					showEntertainment();
					break;
					
				case 4:
					showBillPayment();
					break;
					
				case 5:
					showMoneyTransfer();
					break;
					
				case 6:
					showSettings();
					break;
				case 7:
					showTopupRequest();
					break;
				case 8:
					showHelp();
					break;
				case 9:
					showHelp();
					break;
				}
			}
		} else if (currentForm.equals(mobileScreen)) {
			if (event.getSource().equals(mobileRechargeNowItem)) {
				submitRecharge(1);
			}
		} else if (currentForm.equals(dthScreen)) {
			if (event.getSource().equals(dthRechargeNowItem)) {
				submitRecharge(2);
			}
		} else if (currentForm.equals(settingsScreen)) {
			// The Pin Change and Update Mobile forms are built once. Later visits only clear their
			// fields, so old entries never reappear.
			if (event.getSource().equals(pinChangeItem)) {

				if (pinChangeScreen == null) {
					pinChangeScreen = new Form(
							"Acme - Settings - Pin change");
					pinChangeScreen.setLayout(new Layout(2));

					pinOldField = new TextBox();
					pinOldField.setMaxSize(4);
					pinOldField.setConstraints(65536);
					pinOldField.setFocused(true);

					pinOldField.setEditable(true);

					pinOldField.setInputModes(new String[] { "123" });

					pinNewField = new TextBox();
					pinNewField.setMaxSize(4);
					pinNewField.setConstraints(65536);

					pinNewField.setInputModes(new String[] { "123" });

					pinConfirmField = new TextBox();
					pinConfirmField.setMaxSize(4);
					pinConfirmField.setConstraints(65536);
					pinConfirmField.setInputModes(new String[] { "123" });

					changePinItem = new ListItem("Change Pin");
					changePinItem.setHeight(40);
					changePinItem.setCommandListener(this);

					changePinItem.setStyle(formStyle);

					FormLayout formLayout = new FormLayout(3,2);

					Container container = new Container(formLayout);

					LayoutConstraints constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);

					container.addWithConstraint(constraints, new TextLabel(
							"Existing Pin:"));

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);

					container.addWithConstraint(constraints, pinOldField);

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);

					container.addWithConstraint(constraints, new TextLabel("New Pin:"));

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);

					container.addWithConstraint(constraints, pinNewField);

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);
					container.addWithConstraint(constraints,
							new TextLabel("Re-enter Pin:"));

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(50);

					container.addWithConstraint(constraints, pinConfirmField);

					pinChangeScreen.add(container);
					pinChangeScreen.add(changePinItem);
					pinChangeScreen.addCommand(homeCommand);
					pinChangeScreen.addCommand(backCommand);
					pinChangeScreen.setCommandListener(this);
				} else {
					pinOldField.setText("");
					pinNewField.setText("");
					pinConfirmField.setText("");
				}
				pinChangeScreen.show();
			} else if (event.getSource().equals(updateMobileItem)) {
				if (updateMobileScreen == null) {
					updateMobileScreen = new Form(
							"Acme - Settings - Update Mobile");
					updateMobileScreen.setLayout(new Layout(2));

					updateMobileField = new TextBox();
					updateMobileField.setMaxSize(10);
					updateMobileField.setConstraints(3);
					updateMobileField.setFocused(true);

					updateMobileField.setEditable(true);
					updateMobileField.setInputModes(new String[] { "123" });

					sendMobileUpdateItem = new ListItem("Send Request");
					sendMobileUpdateItem.setHeight(40);
					sendMobileUpdateItem.setCommandListener(this);

					sendMobileUpdateItem.setStyle(formStyle);

					FormLayout formLayout = new FormLayout(1,2);

					
					Container container = new Container(formLayout);

					LayoutConstraints constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(40);

					container.addWithConstraint(constraints, new TextLabel(
							"Mobile No.:"));

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(60);

					container.addWithConstraint(constraints, updateMobileField);

					updateMobileScreen.add(container);
					updateMobileScreen.add(sendMobileUpdateItem);
					updateMobileScreen.addCommand(homeCommand);
					updateMobileScreen.addCommand(backCommand);
					updateMobileScreen.setCommandListener(this);
				} else {
					updateMobileField.setText("");
				}
				updateMobileScreen.show();
			}
		} else if (currentForm.equals(reportsScreen)) {
			// balanceScreen is rebuilt on each request so the figure is current. Back from it
			// returns to Reports because actionPerformed compares against this field.
			if (event.getSource().equals(balanceItem)) {

				// balanceScreen is replaced on each success. A reply with any status other than
				// "success" shows nothing.
				try {
					JsonObject response = sendRequest("method=getBalance",
							reportsScreen);
					if (response == null) {
						return;
					}
					String status = response.getString("status");

					if (status.equals("success")) {
						String balance = response.getString("balance");

						balanceScreen = new Form("Acme - Reports - Balance");
						balanceScreen.setLayout(new BorderLayout());
						
						
						InfoLabel balanceLabel = new InfoLabel(
								"Your Balance is Rs. " + balance);
						
						balanceLabel.setTextAlignment(2);
						balanceLabel.setFocusable(false);
						
						balanceScreen.addWithConstraint("North",balanceLabel);

						balanceScreen.addCommand(homeCommand);
						balanceScreen.addCommand(backCommand);
						balanceScreen.setCommandListener(this);
						balanceScreen.show();
					}

				} catch (IOException e1) {

				} catch (JsonException e2) {

				}

			} else if (event.getSource().equals(discountItem)) {
				showDiscounts();
			}
		} else if (currentForm.equals(topupScreen)) {
			if (event.getSource().equals(sendRequestItem)) {

				JsonObject response = null;
				try {
					// The amount is trimmed and must parse as an int, or the "Not a valid number"
					// alert is shown. The pay mode index is shifted up by one to give the type
					// code.
					int amount = Integer.parseInt(topupAmountField.getText().trim());

					int type = paymentModeGroup.getSelectedIndex() + 1;

					if (type <= 0) {
						AlertDialog.show("Sorry",
								"Please select payment mode", "OK", null);
					} else {

						String param = "method=topupRequest&topupAmt=" + amount
								+ "&topupType=" + type;
						response = sendRequest(param, topupScreen);
					}

					// When no request was sent, response stays null and the method returns after
					// the pay-mode alert.
					if (response == null) {
						return;
					}

					String status = (String) response.get("status");
					String description = (String) response
							.get("description");

					if (status.equals("failure")) {
						AlertDialog.show("Sorry", description, "OK",
								null);
					} else {
						AlertDialog
								.show("Success", description, "OK", null);
						// After a success, the amount is cleared and Cash is selected again before
						// the form is shown once more.
						topupAmountField.setText("");
						paymentModeGroup.setSelectedIndex(0);
						showTopupRequest();
					}
				} catch (NumberFormatException e) {
					AlertDialog.show("Sorry", "Not a valid number", "OK",
							null);
				} catch (IOException e1) {

				} catch (JsonException e1) {

				}

			}
		} else if (currentForm.equals(pinChangeScreen)) {

			if (event.getSource().equals(changePinItem)) {

				String pinOld = pinOldField.getText();

				String pinNew = pinNewField.getText();

				String pinConfirm = pinConfirmField.getText();

				// Checks run in order: each field is non-empty, the new PIN has exactly 4
				// characters, and the new PIN equals the confirmation. On a length or mismatch
				// error, only the new and confirmation fields are cleared.
				if (pinOld.equals("")) {
					AlertDialog.show("Sorry",
							"Please Enter Existing Pin", "OK", null);
				} else if (pinNew.equals("")) {
					AlertDialog.show("Sorry", "Please Enter New Pin",
							"OK", null);
				} else if (pinConfirm.equals("")) {
					AlertDialog.show("Sorry",
							"Please Re-Enter New Pin", "OK", null);
				} else if (pinNew.length() != 4) {
					AlertDialog.show("Sorry",
							"New Pin can be of 4 digits only E.g 1234", "OK",
							null);
					pinNewField.setText("");
					pinConfirmField.setText("");
				} else if (pinNew.equals(pinConfirm)) {

					try {
						String param = "method=updatePin&oldPin=" + pinOld
								+ "&newPin=" + pinNew;
						JsonObject response = sendRequest(param,
								pinChangeScreen);
						if (response == null) {
							return;
						}

						String status = (String) response.get("status");

						if (status.equals("failure")) {
							AlertDialog.show("Sorry",
									(String) response.get("description"), "OK",
									null);
						} else {

							AlertDialog.show("Success",
									"Pin Updated successfully", "OK", null);

							showSettings();
						}
					} catch (IOException e) {

					} catch (JsonException e) {

					}

				} else {
					AlertDialog
							.show("Sorry",
									"Mismatch In New pin & Re-entered New pin",
									"OK", null);
					pinNewField.setText("");
					pinConfirmField.setText("");
				}
			}
		} else if (currentForm.equals(updateMobileScreen)) {
			if (event.getSource().equals(sendMobileUpdateItem)) {

				String updatedMobile = "";

				// Only an empty number is rejected here. The field's input limits come from when
				// the form was built.
				if ((updatedMobile = updateMobileField.getText()).equals("")) {
					AlertDialog.show("Sorry",
							"Please Enter Mobile Number", "OK", null);
				} else {

					try {
						String param = "method=updateMobile&mobileNumber="
								+ updatedMobile;
						JsonObject response = sendRequest(param,
								updateMobileScreen);
						if (response == null) {
							return;
						}

						String status = (String) response.get("status");

						if (status.equals("failure")) {
							AlertDialog.show("Sorry",
									(String) response.get("description"), "OK",
									null);
						} else {

							AlertDialog
									.show("Success",
											"Request for update mobile sent successfully",
											"OK", null);

							showSettings();
						}
					} catch (IOException e1) {

					} catch (JsonException e2) {

					}

				}
			}
		} else if (currentForm.equals(helpScreen)) {
			if (event.getSource().equals(callHelpItem)) {
				dialNumber("+910000000000");
			} else if (event.getSource().equals(mailHelpItem)) {

				// The Send item uses its own SendEmailListener with the subject and message
				// fields, so actionPerformed never sees it.
				if (helpFormScreen == null) {
					helpFormScreen = new Form("Acme - Help");
					helpFormScreen.setLayout(new Layout(2));

					FormLayout formLayout = new FormLayout(3, 2);

					Container container = new Container(formLayout);

					LayoutConstraints constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(30);
					
					container.addWithConstraint(constraints, new TextLabel("Subject"));

					TextBox subjectField = new TextBox();

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(70);
					container.addWithConstraint(constraints, subjectField);

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(30);
					container.addWithConstraint(constraints, new TextLabel("Message"));

					TextArea textArea = new TextArea(5, 5);

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(70);
					container.addWithConstraint(constraints, textArea);

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(30);
					container.addWithConstraint(constraints, new TextLabel(""));

					ListItem submitButton = new ListItem("Send");
					submitButton.setHeight(40);

					submitButton.setStyle(formStyle);
					submitButton.setCommandListener(new SendEmailListener(this, subjectField,
							textArea));

					constraints = FormLayout.createConstraints();
					constraints.setWidthPercent(70);
					container.addWithConstraint(constraints, submitButton);

					helpFormScreen.add(container);

					helpFormScreen.addCommand(homeCommand);
					helpFormScreen.addCommand(backCommand);
					helpFormScreen.setCommandListener(this);
				}
				helpFormScreen.show();
			} else if (event.getSource().equals(smsHelpItem)) {
				String message = "ACME HELP";
				String num = "+917000000000";
				MessageConnection conn = null;
				try {
					// Sends the help text by SMS without a confirmation step. A failure is
					// reported, and the connection is closed either way.
					conn = (MessageConnection) Connector
							.open("sms://" + num);

					TextMessage textMsg = (TextMessage) conn
							.newMessage(MessageConnection.TEXT_MESSAGE);

					textMsg.setPayloadText(message);

					conn.send(textMsg);
				} catch (Exception e) {
					AlertDialog.show("Sorry", "SMS could not be sent", "OK", null);
				} finally {
					try {
						if (conn != null) {
							conn.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}

	}

	/**
	 * This static accessor, like the others that follow, takes the instance as an argument so that
	 * package code outside the class can reach Basic's private members.
	 */
	static Hashtable getOperatorCodes(Basic basic) {
		return basic.operatorCodes;
	}

	/**
	 * Offers Top up or STV for the chosen operator on a new form. One ListSelectionListener
	 * handles both items and also Back, because it is the form's command listener.
	 */
	static void showTopupOptions(Basic basic, String operator,
			int serviceType) {

		Form topupForm = new Form("Acme - Mobile Recharge");
		topupForm.setScrollable(false);
		topupForm.setLayout(new Layout(2));

		TextLabel label = new TextLabel(operator);

		Container container = new Container(new FlowLayout(4));
		container.add(label);

		topupForm.add(container);

		ListItem topUpItem = new ListItem("Top up");
		ListItem specialTariff = new ListItem("STV");
		ListSelectionListener listener = new ListSelectionListener(basic, topUpItem,
				label, specialTariff);
		topUpItem.setCommandListener(listener);
		specialTariff.setCommandListener(listener);

		topupForm.add(topUpItem);
		topupForm.add(specialTariff);
		topupForm.addCommand(basic.backCommand);
		topupForm.setCommandListener(listener);
		topupForm.show();
	}

	/**
	 * Swaps the mobile screen from the operator grid to the entry form for the given operator.
	 * serviceType 1 adds " (STV)" to the label, which submitRecharge later cuts off to send
	 * special=1; 0 shows the plain name. The form is built on the first call and afterwards only
	 * relabelled and cleared. Home is swapped for Back, so Back returns to the grid through
	 * actionPerformed.
	 */
	static void showMobileForm(Basic basic, String operator,
			int serviceType) {
		
		if (basic.mobileOperatorLabel == null) {
			if (serviceType == 0) {
				basic.mobileOperatorLabel = new TextLabel(operator);
			} else if (serviceType == 1) {
				basic.mobileOperatorLabel = new TextLabel(operator + " (STV)");
			}
			
			basic.mobileRechargeNumberField = new TextBox();
			basic.mobileRechargeNumberField.setMaxSize(10);
			basic.mobileRechargeNumberField.setConstraints(3);

			basic.mobileRechargeNumberField.setInputModes(new String[] { "123" });

			basic.mobileRechargeAmountField = new TextBox();
			basic.mobileRechargeAmountField.setConstraints(2);
			basic.mobileRechargeAmountField.setMaxSize(4);

			basic.mobileRechargeAmountField.setInputModes(new String[] { "123" });

			basic.mobileRechargeNowItem = new ListItem("Recharge Now");
			basic.mobileRechargeNowItem.setHeight(40);
			basic.mobileRechargeNowItem.setCommandListener(basic);

			basic.mobileRechargeNowItem.setStyle(basic.formStyle);

			FormLayout formLayout = new FormLayout(4, 2);

			basic.mobileRechargeForm = new Container(formLayout);

			LayoutConstraints constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.mobileRechargeForm.addWithConstraint(constraints, new TextLabel(
					"Operator"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.mobileRechargeForm.addWithConstraint(constraints, basic.mobileOperatorLabel);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.mobileRechargeForm.addWithConstraint(constraints, new TextLabel(
					"Mobile"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.mobileRechargeForm.addWithConstraint(constraints,
					basic.mobileRechargeNumberField);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.mobileRechargeForm.addWithConstraint(constraints, new TextLabel(
					"Amount"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.mobileRechargeForm.addWithConstraint(constraints,
					basic.mobileRechargeAmountField);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.mobileRechargeForm.addWithConstraint(constraints, new TextLabel(""));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.mobileRechargeForm.addWithConstraint(constraints, basic.mobileRechargeNowItem);

		} else {
			
			if (serviceType == 0) {
				basic.mobileOperatorLabel.setText(operator);
			} else if (serviceType == 1) {
				basic.mobileOperatorLabel.setText(operator + " (STV)");
			}
			
			basic.mobileRechargeNumberField.setText("");
			basic.mobileRechargeAmountField.setText("");
		}

		// The width follows mobileScreen, so showMobileRecharge must already have built the
		// screen, container and grid before this runs.
		basic.mobileRechargeForm.setWidth(basic.mobileScreen.getWidth());

		basic.mobileRechargeContainer.remove(basic.mobileOperatorGrid);
		basic.mobileRechargeContainer.add(basic.mobileRechargeForm);

		// Removing Home before adding Back keeps only one of the two on the screen.
		// showMobileRecharge reverses the swap.
		basic.mobileScreen.removeCommand(basic.homeCommand);
		basic.mobileScreen.addCommand(basic.backCommand);

		basic.mobileScreen.show();
	}

	static Command getBackCommand(Basic basic) {
		return basic.backCommand;
	}

	static Form getMobileScreen(Basic basic) {
		return basic.mobileScreen;
	}

	/**
	 * DTH version of showMobileForm, with a subscriber id row and no STV variant. Later calls
	 * relabel the form and clear all three fields.
	 */
	static void showDthForm(Basic basic, String operator) {
		
		if (basic.dthOperatorLabel == null) {
			basic.dthOperatorLabel = new TextLabel(operator);

			basic.dthSubscriberIdField = new TextBox();
			basic.dthSubscriberIdField.setConstraints(2);

			basic.dthSubscriberIdField.setInputModes(new String[] { "123" });

			basic.dthMobileField = new TextBox();
			basic.dthMobileField.setMaxSize(10);

			basic.dthMobileField.setConstraints(3);

			basic.dthMobileField.setInputModes(new String[] { "123" });

			basic.dthAmountField = new TextBox();
			basic.dthAmountField.setConstraints(2);
			basic.dthAmountField.setMaxSize(4);
			basic.dthAmountField.setInputModes(new String[] { "123" });

			basic.dthRechargeNowItem = new ListItem("Recharge Now");
			basic.dthRechargeNowItem.setHeight(40);
			basic.dthRechargeNowItem.setCommandListener(basic);

			basic.dthRechargeNowItem.setStyle(basic.formStyle);

			FormLayout formLayout = new FormLayout(5, 2);

			basic.dthRechargeForm = new Container(formLayout);

			LayoutConstraints constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.dthRechargeForm.addWithConstraint(constraints, new TextLabel("Operator"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.dthRechargeForm.addWithConstraint(constraints, basic.dthOperatorLabel);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.dthRechargeForm.addWithConstraint(constraints, new TextLabel("Sub ID"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.dthRechargeForm
					.addWithConstraint(constraints, basic.dthSubscriberIdField);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.dthRechargeForm.addWithConstraint(constraints, new TextLabel("Mobile"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.dthRechargeForm.addWithConstraint(constraints, basic.dthMobileField);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.dthRechargeForm.addWithConstraint(constraints, new TextLabel("Amount"));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.dthRechargeForm.addWithConstraint(constraints, basic.dthAmountField);

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(40);

			basic.dthRechargeForm.addWithConstraint(constraints, new TextLabel(""));

			constraints = FormLayout.createConstraints();

			constraints.setWidthPercent(60);

			basic.dthRechargeForm.addWithConstraint(constraints, basic.dthRechargeNowItem);

		} else {
			basic.dthOperatorLabel.setText(operator);

			basic.dthSubscriberIdField.setText("");
			basic.dthMobileField.setText("");
			basic.dthAmountField.setText("");
		}

		// Like the mobile form, this depends on showDthRecharge having built dthScreen and its
		// container first.
		basic.dthRechargeForm.setWidth(basic.dthScreen.getWidth());

		basic.dthRechargeContainer.remove(basic.dthOperatorGrid);
		basic.dthRechargeContainer.add(basic.dthRechargeForm);

		basic.dthScreen.removeCommand(basic.homeCommand);
		basic.dthScreen.addCommand(basic.backCommand);

		basic.dthScreen.show();
	}

	/**
	 * Shows one week of earnings for the date. The "today", "currWeek", "prevWeek" and
	 * "nextWeek" values each have two wrapper characters cut from both sides before use.
	 */
	static void showEarnings(Basic basic, String date) {
		// A new form is built for every requested week. Back is added first, and the week commands
		// only after the reply parses.
		Form earningsScreen = new Form("Acme - Reports - Earnings");
		earningsScreen.setLayout(new Layout(2));
		earningsScreen.setScrollable(true);
		earningsScreen.addCommand(basic.backCommand);

		Command previousCommand = new Command("Prev Week");
		Command nextCommand = new Command("Next Week");

		String prev;
		String next;
		// Until the reply gives the weeks, the listener serves Back alone.
		ReportListenerTwo earningsListener = new ReportListenerTwo(basic, previousCommand, null, nextCommand, null);

		// The date is sent unchanged. The reply's prevWeek and nextWeek become the paging values
		// handed to the listener.
		String request = "method=earnings&date=" + date;

		JsonObject response;

		try {
			response = basic.sendRequest(request, basic.reportsScreen);
			if (response == null) {
				return;
			}
			String today = response.getString("today");

			String str_today = today.substring(2, today.length() - 2);
			JsonObject json = new JsonObject(str_today);
			String sale = json.getString("amount");
			String amount;
			// A literal "null" amount or income shows as 0. Otherwise the last character is
			// dropped, so "120.50" shows as "120.5".
			if (sale.equals("null")) {
				amount = "0";
			} else {
				amount = sale.substring(0, sale.length() - 1);
			}
			String income = json.getString("income");
			String incomeText;
			if (income.equals("null")) {
				incomeText = "0";
			} else {
				incomeText = income.substring(0, income.length() - 1);
			}

			InfoLabel statusLabel = new InfoLabel("Today: Sale - Rs " + amount
					+ ", Income - Rs " + incomeText);
			
			statusLabel.setFocusable(false);
			statusLabel.setWidth(earningsScreen.getWidth());

			String current = response.getString("currWeek");
			String week = current.substring(2, current.length() - 2);

			TextLabel weekLabel = new TextLabel("Current: " + week);

			weekLabel.getStyle().setFont(
					ColorUtil.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));

			earningsScreen.add(statusLabel);
			earningsScreen.add(weekLabel);

			String prevWeek = response.getString("prevWeek");

			String nextWeek = response.getString("nextWeek");

			prev = prevWeek.substring(2, prevWeek.length() - 2);

			next = nextWeek.substring(2, nextWeek.length() - 2);

			earningsScreen.addCommand(nextCommand);

			earningsScreen.addCommand(previousCommand);

			// Replaced only after both week values have parsed, so on a parse error the listener
			// created earlier, without week values, stays in place.
			earningsListener = new ReportListenerTwo(basic, previousCommand,
					prev, nextCommand, next);

			String returnValue = response.getString("description");
			returnValue = returnValue.substring(1, returnValue.length() - 1);
			JsonArray description = new JsonArray(returnValue);

			ListItem item;

			int len = description.length();

			// The totals are doubles shown through string concatenation, so a whole-number sum
			// such as 120 appears as "120.0".
			double totalSale = 0;
			double totalIncome = 0;

			// Rows are added from the end of the array back to the start. Each row shows the day as
			// "dd/MM" and its sale and income with their last character dropped, and hands the date
			// as "ddMMyyyy" to DayDetailsListener.
			for (int i = len - 1; i >= 0; i--) {
				returnValue = description.getString(i);

				returnValue = returnValue.substring(1, returnValue.length() - 1);

				json = new JsonObject(returnValue);

				String saleDate = json.getString("date");
				String shownDay = saleDate.substring(8) + "/"
						+ saleDate.substring(5, 7);
				String reportDate = saleDate.substring(8) + saleDate.substring(5, 7)
						+ saleDate.substring(0, 4);
				String daySaleText = json.getString("amount");

				String daySale = daySaleText.substring(0, daySaleText.length() - 1);

				totalSale += Double.parseDouble(daySale);

				String dayIncomeText = json.getString("income");

				String dayIncome = dayIncomeText.substring(0, dayIncomeText.length() - 1);

				totalIncome += Double.parseDouble(dayIncome);

				item = new ListItem(shownDay + ": Sale - Rs " + daySale
						+ ", Inc - Rs " + dayIncome);
				item.setWidth(earningsScreen.getWidth());

				item.setLineCount(1);
				item.setCommandListener(new DayDetailsListener(basic, reportDate));

				earningsScreen.add(item);
			}

			// An empty week shows one text line and no totals.
			if (len == 0) {
				earningsScreen.add(new TextLabel("No sale this week"));
			} else {

				earningsScreen.add(new TextLabel(""));

				TextLabel saleLabel = new TextLabel("Total sale of week: Rs "
						+ totalSale);

				saleLabel.getStyle().setFont(
						ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
				earningsScreen.add(saleLabel);

				TextLabel incomelabel = new TextLabel(
						"Total income of week: Rs " + totalIncome);

				incomelabel.getStyle().setFont(
						ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
				earningsScreen.add(incomelabel);
			}
		} catch (IOException e) {

		} catch (JsonException e) {
			e.printStackTrace();
		}

		// Set after the try, so the form gets a listener and is shown even when parsing failed. A
		// null reply has already returned without showing anything.
		earningsScreen.setCommandListener(earningsListener);
		earningsScreen.show();
	}

	/**
	 * Rebuilds the menu each time and stores it in lastTransactionsScreen. showLastTransactions
	 * uses that field as its return screen for requests.
	 */
	static void showLastTransactionsMenu(Basic basic) {
		basic.lastTransactionsScreen = new Form("Acme - Reports - Last Transactions");
		basic.lastTransactionsScreen.setLayout(new Layout(2));

		ListItem mobileTransactionsItem = new ListItem("Mobile Recharge");
		ListItem dthTransactionsItem = new ListItem("DTH Recharge");
		ListItem entertainmentTransactionsItem = new ListItem("Entertainment");

		MainMenuListener lastTransListener = new MainMenuListener(
				basic, mobileTransactionsItem, dthTransactionsItem,
				entertainmentTransactionsItem);

		mobileTransactionsItem.setCommandListener(lastTransListener);
		dthTransactionsItem.setCommandListener(lastTransListener);
		entertainmentTransactionsItem.setCommandListener(lastTransListener);
		
		basic.lastTransactionsScreen.add(mobileTransactionsItem);
		basic.lastTransactionsScreen.add(dthTransactionsItem);
		basic.lastTransactionsScreen.add(entertainmentTransactionsItem);

		basic.lastTransactionsScreen.addCommand(basic.backCommand);

		basic.lastTransactionsScreen.addCommand(basic.homeCommand);

		basic.lastTransactionsScreen.setCommandListener(lastTransListener);
		basic.lastTransactionsScreen.show();
	}

	/**
	 * Fetches page 1 of one service's transactions for a date and shows them on a new form, headed
	 * by the reply's "today" as dd/MM/yyyy. The reply's prev and next values have two wrapper
	 * characters cut from each side and become the Prev Day and Next Day targets. A "more" value
	 * of "1" adds a row for further results. The day commands, Back and that row all go to one
	 * LastTransactionsListener.
	 */
	static void showLastTransactions(Basic basic, int serviceId,
			int option, String date) {

		int pageNumber = 1;

		String request = "method=lastTransactions&service=" + serviceId
				+ "&page=" + pageNumber + "&date=" + date;

		JsonObject response;

		try {
			response = basic.sendRequest(request, basic.lastTransactionsScreen);
			if (response == null) {
				return;
			}

			ListItem more;

			String moreValue;

			String prev;

			String next;

			Command previousCommand;

			Command nextCommand;

			// Stored on the instance, where getLastResponse exposes it, before its "today" value
			// is read below.
			basic.lastResponse = response;

			Form transactionsScreen = null;

			if (serviceId == 1) {
				transactionsScreen = new Form("Acme - Mobile Transactions");
			} else if (serviceId == 2) {
				transactionsScreen = new Form("Acme - DTH Transactions");
			} else if (serviceId == 3) {
				transactionsScreen = new Form("Acme - Entertainment");
			}

			transactionsScreen.setLayout(new Layout(2));
			transactionsScreen.addCommand(basic.backCommand);
			transactionsScreen.setScrollable(true);

			moreValue = response.getString("more");

			String prevDate = response.getString("prev");
			prev = prevDate.substring(2, prevDate.length() - 2);

			String nextDate = response.getString("next");
			next = nextDate.substring(2, nextDate.length() - 2);

			more = new ListItem("Click here for more");
			previousCommand = new Command("Prev Day");
			nextCommand = new Command("Next Day");

			String today = basic.lastResponse.getString("today");

			today = today.substring(2, today.length() - 2);

			// "today" in "yyyy-MM-dd" form is reordered to "dd/MM/yyyy" for the heading.
			String newDate = today.substring(8) + "/"
					+ today.substring(5, 7) + "/" + today.substring(0, 4);

			TextLabel dateLabel = new TextLabel("Transactions of "
					+ newDate);

			dateLabel.getStyle().setFont(
					ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
			transactionsScreen.add(dateLabel);

			basic.appendTransactions(transactionsScreen, serviceId, response);

			LastTransactionsListener pager = new LastTransactionsListener(basic,
					previousCommand, serviceId, prev, nextCommand, next, more,
					today, transactionsScreen);

			if (moreValue.equals("1")) {
				more.setCommandListener(pager);
				transactionsScreen.add(more);
			}

			transactionsScreen.addCommand(nextCommand);
			transactionsScreen.addCommand(previousCommand);

			transactionsScreen.setCommandListener(pager);

			transactionsScreen.show();
		} catch (IOException e) {

		} catch (JsonException e) {
			e.printStackTrace();
		}
	}
	
	static void openReports(Basic basic) {
		basic.showReports();
	}

	static Command getHomeCommand(Basic basic) {
		return basic.homeCommand;
	}

	static Form getMainScreen(Basic basic) {
		return basic.mainScreen;
	}

	static StyleSheet getFormStyle(Basic basic) {
		return basic.formStyle;
	}
	
	static JsonObject postRequest(Basic basic, String requestText, Form screen) throws IOException {
		return basic.sendRequest(requestText,screen);
	}

	static void openEntertainment(Basic basic) {
		basic.showEntertainment();
	}

	static DataTable getCommissions(Basic basic, int serviceType) {
		return basic.loadCommissions(serviceType);
	}

	static void openDiscounts(Basic basic) {
		basic.showDiscounts();
	}

	/**
	 * Requests a sale report for "minDate-maxDate" and shows one table for each key of the reply's
	 * description object, read from the last key back to the first. Both dates are shown split as
	 * two characters, two characters and the rest, joined by "/". Each table lists product, user
	 * count, sale total and income, followed by a Total row. Back returns to the form that was
	 * current when this was called.
	 */
	static void showSaleReport(Basic basic,String minDate, String maxDate) {

		Form previousScreen = AppController.getInstance().getCurrentForm();
		String request = "method=saleReport&date=" + minDate + "-"
				+ maxDate;

		try {
			
			Form form = new Form("Acme - Earnings");
			form.setLayout(new Layout(2));

			JsonObject response = basic.sendRequest(request, previousScreen);
			if (response != null) {
				String desc = response.getString("description");

				// Only the first character of description is dropped before parsing.
				String trimmedDescription = desc.substring(1, desc.length());

				JsonObject description = new JsonObject(trimmedDescription);

				String date = minDate.substring(0, 2) + "/"
						+ minDate.substring(2, 4) + "/"
						+ minDate.substring(4);

				String toDate = maxDate.substring(0, 2) + "/"
						+ maxDate.substring(2, 4) + "/"
						+ maxDate.substring(4);

				TextLabel header = new TextLabel("Sale on " + date);

				header.getStyle().setFont(
						ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));

				form.add(header);

				JsonObject json;
				JsonArray labels = null;

				labels = description.names();
				String name;

				for (int i = labels.length() - 1; i >= 0; i--) {

					json = new JsonObject(description.getString(labels
							.getString(i)));

					name = json.getString("name");

					TextLabel monthlyHeader = new TextLabel(name);

					monthlyHeader.getStyle().setFont(
							ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

					form.add(monthlyHeader);

					JsonArray objects = json.getJSONArray("data");

					int len = objects.length();

					// One extra row after the data rows holds the totals.
					Object[][] data = new Object[len + 1][4];
					TableModel tm = new SummaryTableModel(basic, new String[] { "Product",
							"Users", "Total", "Income" }, data);

					int totalUsers = 0;
					double totalSale = 0;
					double totalIncome = 0;

					int row = 0;
					for (; row < len; row++) {

						json = new JsonObject(objects.get(row).toString());

						String amount = new JsonObject(json
								.getString("0")).getString("amount");

						String prod = new JsonObject(json.getString("products"))
								.getString("name");

						String count = new JsonObject(json.getString("0"))
								.getString("counts");

						String income = new JsonObject(json.getString("0"))
								.getString("income");

						tm.setValueAt(row, 0, prod);
						tm.setValueAt(row, 1, count);
						tm.setValueAt(row, 2, amount);
						tm.setValueAt(row, 3, income);

						totalUsers += Integer.parseInt(count);
						totalSale += Double.parseDouble(amount);
						totalIncome += Double.parseDouble(income);
					}

					// Income's total is cut to at most six characters of its Double text, so
					// 123.4567 shows as "123.45". The sale total is shown in full.
					String total = Double.toString(totalIncome);

					if (total.length() > 6) {
						total = total.substring(0, 6);
					}

					tm.setValueAt(row, 0, "Total");
					tm.setValueAt(row, 1, Integer.toString(totalUsers));
					tm.setValueAt(row, 2, Double.toString(totalSale));
					tm.setValueAt(row, 3, total);

					NoEditCellAdapter summaryTable = new NoEditCellAdapter(basic, tm);
					summaryTable.setScrollable(true);
					form.add(summaryTable);
				}
				
				form.addCommand(basic.backCommand);
				form.setScrollable(true);
				form.setCommandListener(new BackButtonListener(basic, previousScreen));
				form.show();
			}
		}
		catch (IOException e) {
		} 
		catch (JsonException e1) {
		}
	}

	static void setSelectedCircle(Basic basic, String selectedCircle) {
		basic.selectedCircle = selectedCircle;
	}

	/**
	 * Always submits as a mobile recharge, request type 1.
	 */
	static void submitMobileRecharge(Basic basic, int serviceType) {
		basic.submitRecharge(1);
	}
	
	/**
	 * Shows the last ten transactions for a service, with Search and Back handled by a
	 * LastTenListener that knows which reversal menu to return to. A null reply shows nothing. An
	 * IO or JSON error still shows the form with only its title.
	 */
	static void showReversalRequest(Basic basic, int serviceId, Form reversal) {

		Form last10Screen = new Form("Acme - "
				+ basic.serviceNames.get(Integer.toString(serviceId))
				+ " - Reversal Request");

		last10Screen.setLayout(new Layout(2));

		TextLabel lastTitle = new TextLabel("Last 10 Transactions");

		lastTitle.getStyle().setFont(
				ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
		last10Screen.add(lastTitle);

		String param = "method=lastten&service=" + serviceId;
		JsonObject response;

		try {
			response = basic.sendRequest(param, reversal);
			if (response == null) {
				return;
			}

			basic.appendTransactions(last10Screen, serviceId, response);
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (JsonException e) {

			e.printStackTrace();
		}

		Command searchLastTransactions = new Command("Search");

		last10Screen.addCommand(searchLastTransactions);

		last10Screen.setScrollable(true);

		last10Screen.addCommand(basic.backCommand);

		LastTenListener listener = new LastTenListener(basic, reversal,
				searchLastTransactions, serviceId, last10Screen);

		last10Screen.setCommandListener(listener);

		last10Screen.show();
	}
	
	/**
	 * Shows reversal outcomes for a service on a date. Prev Day and Next Day go, together with the
	 * reversal menu, to an OptionSelectListener. A failed request prints the error and shows
	 * nothing.
	 */
	static void showReversalStatus(Basic basic, int serviceId,
			String date, Form reversal) {
		Form reversalStatusScreen = new Form("Acme - "
				+ basic.serviceNames.get(Integer.toString(serviceId))
				+ " - Reversal Status");
		reversalStatusScreen.setLayout(new Layout(2));

		reversalStatusScreen.addCommand(basic.backCommand);

		String request = "method=reversalTransactions&service=" + serviceId
				+ "&date=" + date;
		JsonObject response;

		try {
			response = basic.sendRequest(request, reversal);
			if (response == null) {
				return;
			}

			String newDate = response.getString("today");

			// Characters 2 to 12 of "today" are trimmed to a "yyyy-MM-dd" value, which is then
			// reordered to "dd/MM/yyyy".
			newDate = newDate.substring(2, 12).trim();
			newDate = newDate.substring(8) + "/"
					+ newDate.substring(5, 7) + "/" + newDate.substring(0, 4);

			TextLabel label = new TextLabel("Reversal Status of " + newDate);

			label.getStyle().setFont(
					ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
			reversalStatusScreen.add(label);

			basic.appendTransactions(reversalStatusScreen, serviceId, response);

			String prevDate = response.getString("prev");
			String prev = prevDate.substring(2, prevDate.length() - 2);

			String nextDate = response.getString("next");
			String next = nextDate.substring(2, nextDate.length() - 2);

			Command previousCommand = new Command("Prev Day");
			Command nextCommand = new Command("Next Day");

			reversalStatusScreen.addCommand(nextCommand);
			reversalStatusScreen.addCommand(previousCommand);

			reversalStatusScreen.setScrollable(true);
			reversalStatusScreen.setCommandListener(new OptionSelectListener(basic, reversal,
					previousCommand, serviceId, prev, nextCommand, next));

			reversalStatusScreen.show();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JsonException e1) {
			e1.printStackTrace();
		}
	}

	static Command getMobileRechargeCommand(Basic basic) {
		return basic.mobileRechargeCommand;
	}

	static void openMobileRecharge(Basic basic) {
		basic.showMobileRecharge();
	}
	

	static Command getDthRechargeCommand(Basic basic) {
		return basic.dthRechargeCommand;
	}

	static void openDthRecharge(Basic basic) {
		basic.showDthRecharge();
	}
	

	static Command getEntertainmentCommand(Basic basic) {
		return basic.entertainmentCommand;
	}

	/**
	 * Asks for a subscriber id for service 2, or a mobile number for any other service, of up to
	 * 15 characters. The field, item and both forms go to one MobileTransactionsAction, which
	 * handles both Search and Back.
	 */
	static void showSearchTransaction(Basic basic, int serviceId, Form reversal) {
		Form search = new Form("Acme - "
				+ basic.serviceNames.get(Integer.toString(serviceId))
				+ " - Search Transaction");
		search.setLayout(new Layout(2));

		search.addCommand(basic.backCommand);

		String label;

		if (serviceId == 2) {
			label = "Sub Id";
		} else {
			label = "Mobile";
		}

		TextLabel mobileLabel = new TextLabel(label);

		TextBox textField = new TextBox();
		textField.setMaxSize(15);
		textField.setConstraints(2);

		textField.setInputModes(new String[] { "123" });

		ListItem searchItem = new ListItem("Search");
		searchItem.setHeight(40);

		MobileTransactionsAction searchTransactionsListener = new MobileTransactionsAction(
				basic, reversal, searchItem, textField, serviceId, search);

		searchItem.setCommandListener(searchTransactionsListener);

		searchItem.setStyle(basic.formStyle);

		FormLayout formLayout = new FormLayout(2, 2);

		Container container = new Container(formLayout);

		LayoutConstraints constraints = FormLayout.createConstraints();

		constraints.setWidthPercent(40);

		container.addWithConstraint(constraints, mobileLabel);

		constraints = FormLayout.createConstraints();

		constraints.setWidthPercent(60);

		container.addWithConstraint(constraints, textField);

		constraints = FormLayout.createConstraints();

		constraints.setWidthPercent(40);

		container.addWithConstraint(constraints, new TextLabel(""));

		constraints = FormLayout.createConstraints();

		constraints.setWidthPercent(60);

		container.addWithConstraint(constraints, searchItem);

		search.add(container);

		search.setCommandListener(searchTransactionsListener);

		search.show();
	}

	static Hashtable getServiceNames(Basic basic) {
		return basic.serviceNames;
	}
	

	/**
	 * Lets code outside the class append transaction rows with the same row format and status
	 * mapping as the private method.
	 */
	static void addTransactions(Basic basic, Form transactionsScreen, int serviceType,
			JsonObject response) throws JsonException {
		basic.appendTransactions(transactionsScreen, serviceType, response);
	}

	static Form getLastTransactionsScreen(Basic basic) {
		return basic.lastTransactionsScreen;
	}

	static JsonObject getLastResponse(Basic basic) {
		return basic.lastResponse;
	}

	static void setLastResponse(Basic basic, JsonObject response) {
		basic.lastResponse = response;
	}
	

	static Form getHelpFormScreen(Basic basic) {
		return basic.helpFormScreen;
	}

	static String getApiUrl(Basic basic) {
		return basic.apiUrl;
	}

	static String getSessionId(Basic basic) {
		return basic.sessionId;
	}

	/**
	 * Setter through which a reply reaches responseData, for sendRequest to read once execute
	 * returns.
	 */
	static void setResponseData(Basic basic, String[] data) {
		basic.responseData = data;
	}

	static int getResponseState(Basic basic) {
		return basic.responseState;
	}

	static String[] getResponseData(Basic basic) {
		return basic.responseData;
	}

	static void setResponseState(Basic basic, int state) {
		basic.responseState = state;
	}
}
