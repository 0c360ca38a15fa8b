/*
 * Feeds raw server JSON through the same path the websocket client uses: parse to a
 * MessageResponse, then hand it to MessageHandlerImpl with its type. The handler and the local
 * request handler are given one list holding PokerDataController, then MessageInfoController and
 * RingController. The test class registers itself with the last two, and every callback appends
 * its argument to heard. Tests then read heard by index in arrival order and check the store in
 * PokerDataImpl. A third test checks that outgoing requests serialize as Type plus Data.
 */
package com.melsaro.mobilepoker.communication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayerAlignmentRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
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
 * Server texts through the real handler to real controllers, the store first, as the service joins
 * them; the screen is a registered callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRoutingTest implements MessageInfoCallback, RingGameCallback {

    /**
     * Two ring tables; the first carries an "Extra" field that the data class lacks, which the
     * mapper ignores.
     */
    private static final String RINGS = "{\"Type\":\"TableSummaries\",\"Data\":["
            + "{\"Id\":1,\"Name\":\"Oak\",\"TableType\":0,\"Currency\":1,\"Limit\":1,\"Blind\":50,\"Extra\":true},"
            + "{\"Id\":2,\"Name\":\"Birch\",\"TableType\":0,\"Currency\":1,\"Limit\":2,\"Blind\":100}]}";

    /**
     * The table-change hooks do nothing because subscriptions are not under test here.
     */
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
    /**
     * Shared by both handlers, so server messages and local requests reach the same controller
     * instances.
     */
    private final List<ActionController> controllers = new ArrayList<>();
    /**
     * Each callback argument in arrival order; assertions index into it.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        MessageInfoController messageInfoController = new MessageInfoController();
        RingController ringController = new RingController(pokerData);
        messageInfoController.addCallback(this);
        ringController.addCallback(this);
        controllers.addAll(Arrays.asList(new PokerDataController(null, pokerData, new WebSocketMessageSender(), localRequestHandler),
                messageInfoController, ringController));
        messageHandler.init(controllers);
        localRequestHandler.init(controllers);
    }

    /** What the websocket client does with each text. */
    private void receive(String text) {
        MessageResponse response = JsonUtil.fromJson(text, MessageResponse.class);
        // The raw text is passed as well as the parsed response to find the message type.
        messageHandler.handleMessage(response, response.getMessageType(text));
    }

    @Test
    public void serverTextsReachTheirHooksWithTheirData() {
        receive("{\"Type\":\"ServerMsg\",\"MsgType\":1403,\"Data\":{\"Title\":\"Notice\",\"Message\":\"Restart at 5\"}}");
        // The broadcast is the first thing heard, through onBroadcastMessage.
        MessageInfoData info = (MessageInfoData) heard.get(0);
        assertEquals("Notice", info.getTitle());
        assertEquals("Restart at 5", info.getMessage());

        // A list: the store has it before the ring lobby is told.
        receive(RINGS);
        // Index 1 because the broadcast above was heard first.
        List<?> rings = (List<?>) heard.get(1);
        assertEquals(2, rings.size());
        assertEquals("Birch", ((RingSummariesData) rings.get(1)).getName());
        assertEquals(TableType.RING, ((RingSummariesData) rings.get(1)).getTableType());
        // Blind 100 is expected to give a big blind of 200.
        assertEquals(200, ((RingSummariesData) rings.get(1)).calculateBigBlind());

        // An empty list of a type clears that type's old list.
        receive("{\"Type\":\"TableSummaries\",\"Data\":[]}");
        // The empty list still reaches the ring lobby, as the third entry heard.
        assertTrue(((List<?>) heard.get(2)).isEmpty());
    }

    @Test
    public void unknownTypesDoNoHarm() {
        receive(RINGS);
        // Starts with two stored rings and an empty record, so only callbacks from the messages
        // below count.
        heard.clear();
        String unknown = "{\"Type\":\"SomethingNew\",\"Data\":{\"Id\":3}}";
        // An unrecognized Type maps to UNKNOWN rather than failing.
        assertEquals(ResponseType.UNKNOWN, JsonUtil.fromJson(unknown, MessageResponse.class).getMessageType(unknown));
        receive(unknown);
        // A server message whose number is not handled, with an array where the broadcast had an
        // object.
        receive("{\"Type\":\"ServerMsg\",\"MsgType\":9999,\"Data\":[1,2]}");
        // Text that is not JSON gives null instead of throwing.
        assertNull(JsonUtil.fromJson("not json", MessageResponse.class));
        assertTrue(heard.isEmpty());
        // The stored ring list is untouched by the unknown messages.
        assertEquals(2, pokerData.getTableSummariesDataList(TableType.RING).size());
    }

    @Test
    public void requestsGoOutInTheEnvelope() throws Exception {
        // Compared as trees so that field order in the output does not matter.
        assertEquals(JsonUtil.getMapper().readTree("{\"Type\":\"TableDetails\",\"Data\":{\"IdTable\":12,\"Password\":\"pw\"}}"),
                JsonUtil.getMapper().readTree(TableDetailsRequest.create(12, "pw").toJson()));
        // Compared as exact text: a request without data writes "Data" as null.
        assertEquals("{\"Type\":\"PlayerAlignment\",\"Data\":null}", PlayerAlignmentRequest.create().toJson());
    }

    @Override
    public void onBroadcastMessage(MessageInfoData messageInfoData) {
        // Each callback only records what it got; the tests check order and content.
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
}
