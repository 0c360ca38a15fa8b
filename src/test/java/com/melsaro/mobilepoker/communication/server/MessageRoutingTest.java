package com.melsaro.mobilepoker.communication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayerAlignmentRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.RingController;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerDataChangeListener;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server texts, local requests and HTTP replies through the real handlers to real controllers, the
 * store first, as the service joins them; the screen is a registered callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRoutingTest implements MessageInfoCallback, RingGameCallback, ForgotPasswordCallback {

    private static final String RINGS = "{\"Type\":\"TableSummaries\",\"Data\":["
            + "{\"Id\":1,\"Name\":\"Oak\",\"TableType\":0,\"Currency\":1,\"Limit\":1,\"Blind\":50,\"Extra\":true},"
            + "{\"Id\":2,\"Name\":\"Birch\",\"TableType\":0,\"Currency\":1,\"Limit\":2,\"Blind\":100}]}";

    private final PokerDataImpl pokerData = new PokerDataImpl(new PokerDataChangeListener() {
        @Override
        public void onActiveTableChanged(boolean subscribe, int tableId) {
        }

        @Override
        public void onNewTableCreated(int tableId) {
        }
    });
    private final MessageHandlerImpl messageHandler = new MessageHandlerImpl();
    private final LocalRequestHandlerImpl localRequestHandler = new LocalRequestHandlerImpl();
    private final List<ActionController> controllers = new ArrayList<>();
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        MessageInfoController messageInfoController = new MessageInfoController();
        RingController ringController = new RingController(pokerData);
        ForgotPasswordController forgotPasswordController = new ForgotPasswordController();
        messageInfoController.addCallback(this);
        ringController.addCallback(this);
        forgotPasswordController.addCallback(this);
        controllers.addAll(Arrays.asList(new PokerDataController(null, pokerData, new WebSocketMessageSender(), localRequestHandler),
                messageInfoController, ringController, forgotPasswordController));
        messageHandler.init(controllers);
        localRequestHandler.init(controllers);
    }

    /** What the websocket client does with each text. */
    private void receive(String text) {
        MessageResponse response = JsonUtil.fromJson(text, MessageResponse.class);
        messageHandler.handleMessage(response, response.getMessageType(text));
    }

    @Test
    public void serverTextsReachTheirHooksWithTheirData() {
        receive("{\"Type\":\"ServerMsg\",\"MsgType\":1403,\"Data\":{\"Title\":\"Notice\",\"Message\":\"Restart at 5\"}}");
        MessageInfoData info = (MessageInfoData) heard.get(0);
        assertEquals("Notice", info.getTitle());
        assertEquals("Restart at 5", info.getMessage());

        // A list: the store has it before the ring lobby is told.
        receive(RINGS);
        List<?> rings = (List<?>) heard.get(1);
        assertEquals(2, rings.size());
        assertEquals("Birch", ((RingSummariesData) rings.get(1)).getName());
        assertEquals(TableType.RING, ((RingSummariesData) rings.get(1)).getTableType());
        assertEquals(200, ((RingSummariesData) rings.get(1)).calculateBigBlind());

        // An empty list of a type clears that type's old list.
        receive("{\"Type\":\"TableSummaries\",\"Data\":[]}");
        assertTrue(((List<?>) heard.get(2)).isEmpty());
    }

    @Test
    public void unknownTypesDoNoHarm() {
        receive(RINGS);
        heard.clear();
        String unknown = "{\"Type\":\"SomethingNew\",\"Data\":{\"Id\":3}}";
        assertEquals(ResponseType.UNKNOWN, JsonUtil.fromJson(unknown, MessageResponse.class).getMessageType(unknown));
        receive(unknown);
        receive("{\"Type\":\"ServerMsg\",\"MsgType\":9999,\"Data\":[1,2]}");
        assertNull(JsonUtil.fromJson("not json", MessageResponse.class));
        assertTrue(heard.isEmpty());
        assertEquals(2, pokerData.getTableSummariesDataList(TableType.RING).size());
    }

    @Test
    public void localRequestAndHttpReplyReachTheirHooks() {
        receive(RINGS);
        Filters potLimit = new Filters(TableType.RING);
        potLimit.setLimit(Filters.FILTER_LIMIT_POT);
        localRequestHandler.handleRequest(LocalUpdateFilterRequest.create(potLimit, TableType.RING));
        List<?> rings = (List<?>) heard.get(1);
        assertEquals(1, rings.size());
        assertEquals(2, ((RingSummariesData) rings.get(0)).getId());

        // The reply body as Retrofit's Jackson converter gives it; a reply without one reaches no hook.
        ForgotPasswordResponse reply = JsonUtil.fromJson("{\"code\":1,\"message\":\"No account has this e-mail\"}",
                ForgotPasswordResponse.class);
        for (ActionController controller : controllers) {
            controller.handleRetrofitAction(RetrofitRequestType.GET_SECURITY_CODE, reply);
            controller.handleRetrofitAction(RetrofitRequestType.RESET_PASSWORD_WITH_SECURITY_CODE, null);
        }
        assertEquals(Arrays.asList("code 1 No account has this e-mail"), heard.subList(2, heard.size()));
    }

    @Test
    public void requestsGoOutInTheEnvelope() throws Exception {
        assertEquals(JsonUtil.getMapper().readTree("{\"Type\":\"TableDetails\",\"Data\":{\"IdTable\":12,\"Password\":\"pw\"}}"),
                JsonUtil.getMapper().readTree(TableDetailsRequest.create(12, "pw").toJson()));
        assertEquals("{\"Type\":\"PlayerAlignment\",\"Data\":null}", PlayerAlignmentRequest.create().toJson());
    }

    @Override
    public void onBroadcastMessage(MessageInfoData messageInfoData) {
        heard.add(messageInfoData);
    }

    @Override
    public void onServerAskQuestion(AskQuestionData data) {
        heard.add(data);
    }

    @Override
    public void onSubmitGovId(GovIdData data) {
        heard.add(data);
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringTables) {
        heard.add(ringTables);
    }

    @Override
    public void onGetSecurityCodeResponse(ForgotPasswordResponse response) {
        heard.add("code " + response.getCode() + " " + response.getMessage());
    }

    @Override
    public void onResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse response) {
        heard.add(response);
    }
}
