import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;

import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.MessageExchange.Role;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.ow2.petals.microkernel.jbi.messaging.exchange.MessageExchangeImpl;

/**
 * Message exchanges between the components of one container.
 */
public class MessagingTest {

    /** A new exchange of the pattern, with its in message, turned over to the provider. */
    private static MessageExchangeImpl received(final URI pattern) throws Exception {
        final MessageExchangeImpl exchange = MessageExchangeImpl.create(pattern);
        exchange.setInMessage(exchange.createMessage());
        exchange.setRole(Role.PROVIDER);
        return exchange;
    }

    @Test
    public void patternsKeepTheirStatusAndRoleRules() throws Exception {
        assertThrows(MessagingException.class, () -> MessageExchangeImpl.create(URI.create("urn:no-pattern")));

        final MessageExchangeImpl inOut = MessageExchangeImpl.create(MessageExchangeImpl.IN_OUT);
        assertThrows(MessagingException.class, inOut::checkSendable); // no in message yet
        assertThrows(MessagingException.class, () -> inOut.setOutMessage(inOut.createMessage()));
        inOut.setInMessage(inOut.createMessage());
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.DONE));
        inOut.setRole(Role.PROVIDER);
        assertThrows(MessagingException.class, inOut::checkSendable); // nothing answered
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.DONE));
        inOut.setOutMessage(inOut.createMessage());
        assertThrows(MessagingException.class, () -> inOut.setFault(inOut.createFault()));
        inOut.checkSendable();
        inOut.setRole(Role.CONSUMER);
        inOut.setStatus(ExchangeStatus.DONE);
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.ERROR));
        inOut.setRole(Role.PROVIDER);
        assertThrows(MessagingException.class, inOut::checkSendable); // a received DONE is not sent back

        final MessageExchangeImpl inOnly = received(MessageExchangeImpl.IN_ONLY);
        assertThrows(MessagingException.class, () -> inOnly.setFault(inOnly.createFault()));
        inOnly.setStatus(ExchangeStatus.DONE);

        final MessageExchangeImpl robust = received(MessageExchangeImpl.ROBUST_IN_ONLY);
        assertThrows(MessagingException.class, () -> robust.setOutMessage(robust.createMessage()));
        robust.setFault(robust.createFault());
        assertThrows(MessagingException.class, () -> robust.setStatus(ExchangeStatus.DONE));
        robust.setRole(Role.CONSUMER);
        robust.setStatus(ExchangeStatus.DONE);

        final MessageExchangeImpl optional = received(MessageExchangeImpl.IN_OPTIONAL_OUT);
        optional.setOutMessage(optional.createMessage());
        optional.setRole(Role.CONSUMER);
        optional.setFault(optional.createFault());
        assertThrows(MessagingException.class, () -> optional.setStatus(ExchangeStatus.DONE));
        optional.setRole(Role.PROVIDER);
        optional.setStatus(ExchangeStatus.DONE);
        assertEquals(ExchangeStatus.DONE, optional.getStatus());
    }

    @Test
    public void serializedExchangeKeepsItsContent() throws Exception {
        final MessageExchangeImpl exchange = received(MessageExchangeImpl.IN_OUT);
        final NormalizedMessage out = exchange.createMessage();
        out.setContent(new StreamSource(new StringReader("<answer xmlns=\"urn:test\">42</answer>")));
        exchange.setOutMessage(out);
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
            stream.writeObject(exchange);
        }
        final MessageExchangeImpl copy = (MessageExchangeImpl) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        final StringWriter text = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(copy.getOutMessage().getContent(),
                new StreamResult(text));
        assertEquals(exchange.getExchangeId(), copy.getExchangeId());
        assertEquals(Role.PROVIDER, copy.getRole());
        assertEquals(true, text.toString().endsWith("<answer xmlns=\"urn:test\">42</answer>"), text.toString());
    }
}
