import com.welbera.DynamicJson;
import com.welbera.JsonReader;
import com.welbera.JsonStructure;
import com.welbera.JsonWriter;
import com.welbera.ObjectBuilder;
import com.welbera.ValidationResult;

/**
 * Reads a person from the JSON file named on the command line, checks it against a structure and
 * prints a few fields or the errors; then builds a small object and prints it pretty.
 */
public class Example {
	public static void main(String[] args) {
		DynamicJson person = new JsonReader().readFile(args[0]);
		JsonStructure structure = new JsonStructure()
			.addStringField("name")
			.addNumberField("age")
			.addOptionalObjectField("address", new JsonStructure().addStringField("city"));
		ValidationResult result = structure.validate(person.getRawData());
		if (result.success) {
			System.out.println("name: " + person.getString("name", null));
			System.out.println("age: " + person.getInt("age", null));
			System.out.println("city: " + person.getNestedString("address.city", "unknown"));
		} else {
			System.out.println("invalid:\n" + result.getAllErrors());
		}

		Object built = new ObjectBuilder()
			.addStringField("name", "Grace")
			.addIntField("age", 85)
			.addStringArrayField("languages", new haxe.root.Array<String>(new String[]{"COBOL", "FLOW-MATIC"}))
			.build();
		System.out.println(new JsonWriter(null, null).toString(built));
	}
}
