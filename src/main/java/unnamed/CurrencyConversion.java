/*
 * Builds a conversion from a DOM element: the 'from' and 'to' descendants each go through
 * Money.parse, and the text of the 'exchangeRate' descendant is kept as an unparsed string. Tags
 * match at any depth below the node, not only among direct children.
 */
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CurrencyConversion {
    private String exchangeRate;
    public Money from;
    public Money to;
    
    public static CurrencyConversion parse(Element node){
        if (node == null) return null;
        CurrencyConversion currencyConversion = new CurrencyConversion();
        NodeList fromNodeList = node.getElementsByTagName("from");
        if (fromNodeList.getLength() == 1) {
            Element element = (Element)fromNodeList.item(0);
            currencyConversion.from = Money.parse(element);
        }
        
        NodeList toNodeList = node.getElementsByTagName("to");
        if (toNodeList.getLength() == 1) {
            Element element = (Element)toNodeList.item(0);
            currencyConversion.to = Money.parse(element);
        }
        NodeList exchangeRateNodeList = node.getElementsByTagName("exchangeRate");
        // Zero or several rate elements reject the whole element with null, whereas a missing or
        // repeated from or to only leaves that field null.
        if (exchangeRateNodeList.getLength() != 1) return null;
        currencyConversion.exchangeRate = XmlUtils.getText(((Element)exchangeRateNodeList.item(0)).getChildNodes());
        return currencyConversion;
    }
    
    public final String getExchangeRate() {
        return exchangeRate;
    }
}
