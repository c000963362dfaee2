/**
 * Evolves a random string toward a target by repeated mutation and selection, using settings taken
 * from up to three command-line arguments. main sorts each argument by its shape into one of the
 * shared static fields, which Organism also reads, and only then calls runWeasel. Each generation
 * copies the current parent into a batch of mutated children and keeps the fittest one. The run
 * stops when every position matches the target.
 */
public class Weasel {

	public static void main(String[] args) {
		
		System.out.println("Welcome to the Java Weasel.");
		System.out.println("\nSyntax:"
				+ "\n  java Weasel <number of children> <mutation rate> \"<target string>\""
				+ "\n    <number of children> must be a whole number."
				+ "\n    <mutation rate> must be be a decimal number less than 1."
				+ "\n    <target string> should only contain letters and spaces."
				+ "\n"
				+ "\nExample:"
				+ "\n  java Weasel 30 0.07 \"METHINKS IT IS LIKE A WEASEL\""
				+ "\n");

		// allow this class to dynamically configure itself from arguments
		if (args.length > 3) {
			System.out.println("This program takes a max of 3 arguments. "
					+ "Did you forget to wrap your target string in quotes?");
			System.exit(3);
		}
		
		// Each argument is upper-cased before matching, so "-h" counts as help and a lower-case
		// target still fits the alphabet; a later argument of the same kind overwrites an earlier
		// one.
		for (String a : args) {
			String arg = a.toUpperCase();
			if (isHelpRequest(arg)) {
				System.exit(0);
			}
			else if (arg.matches("^[0]*[1-9][0-9]*$")) {
				// parse as an integer
				NUMBER_OFFSPRING = Integer.parseInt(arg);
			}
			else if (arg.matches("^[0]*\\.[0-9]*[1-9][0-9]*$")) {
				// assume float
				MUTATION_RATE = Double.parseDouble(arg);
			}
			else if (arg.matches("^[" + GENE_SPACE + "]+$")) {
				// check for string
				TARGET = arg;
			}
			else {
				// Text such as "1.5" or "0.0" fits no pattern, so it is only reported and the
				// default stays.
				System.out.println("Argument [" + arg + "] has no known purpose.");
			}
		}

		runWeasel();
	}
	
	// return true if help was requested. does not exit
	public static boolean isHelpRequest(String arg) {
		boolean helpRequest = false;
		if (arg.equals("-H")) {
			helpRequest = true;
		}
		if (arg.equals("-HELP")) {
			helpRequest = true;
		}
		if (arg.equals("--HELP")) {
			helpRequest = true;
		}
		if (arg.equals("--?")) {
			helpRequest = true;
		}
		if (arg.equals("-?")) {
			helpRequest = true;
		}
		if (arg.equals("/H")) {
			helpRequest = true;
		}
		if (arg.equals("/HELP")) {
			helpRequest = true;
		}
		if (arg.equals("/?")) {
			helpRequest = true;
		}
		return helpRequest;
	}
	
	public static String TARGET = "METHINKS IT IS LIKE A WEASEL";
	/**
	 * Targets given as arguments may use only these characters, and randomGene draws every new
	 * gene from them.
	 */
	public static String GENE_SPACE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ ";
	/**
	 * This is the chance, per gene, of drawing a random gene; at 0.07 a 28-gene child averages
	 * about 1.96 changes.
	 */
	public static double MUTATION_RATE = 0.07;
	public static int NUMBER_OFFSPRING = 30;
	
	public static void runWeasel() {
		System.out.println("Starting...\n");
		
		// spawn the first parent with a random genome
		Organism parent = new Organism(TARGET.length());
	
		// holds one generation of offspring
		Organism[] offspring = new Organism[NUMBER_OFFSPRING];
		
		// track generations
		int generationCount = 1;
		
		int parentFitness = parent.fitness();
		System.out.println("generation: best fitness: best fitting genome");
		System.out.println(generationCount + " : " + parentFitness + " : " + parent.getGenome());
	
		// breed until the best genome matches the target
		while (parentFitness < TARGET.length()) {
			generationCount++;
			
			for (int i = 0; i < NUMBER_OFFSPRING; i++) {
				offspring[i] = new Organism(parent.getGenome());
			}
			
			// Only a strictly higher fitness replaces this choice, so ties keep the earliest
			// child; the old parent is not a candidate, so the best fitness can drop between
			// generations.
			parent = offspring[0];
			int alphaFitness = offspring[0].fitness();
			
			// pick the fittest child as the next parent
			for (int i = 1; i < NUMBER_OFFSPRING; i++) {
				if (offspring[i].fitness() > alphaFitness) {
					parent = offspring[i];
					alphaFitness = offspring[i].fitness();
				}
			}
			
			System.out.println(generationCount + " : " + alphaFitness + " : " + parent.getGenome());
			parentFitness = alphaFitness;
		}
		
		// end the program
		System.out.println("\nTarget genome achieved in " + generationCount + " generations.");
	}
}
