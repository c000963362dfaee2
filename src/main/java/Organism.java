class Organism {
	// the organism's genes, one character each
	private String genome = "";

	// the initial spawning of an organism has a random set of genes 
	Organism(int size) {
		for (int i = 0; i < size; i++) {
			// spawn randomly an organisms initial genome
			genome += randomGene();
		}
	}
	
	// run this to create the child of the passed in genome
	// the chance of mutation is given by Weasel.MUTATION_RATE
	Organism(String parentGenome) {
		// randomly roll a choice of assuming own or parent gene
		for (int i = 0; i < parentGenome.length(); i++) {
			// A gene mutates with probability MUTATION_RATE; e.g. at 0.07 a 28-gene parent yields
			// about 2 random genes per child, and a mutation may redraw the same character.
			if (Weasel.MUTATION_RATE >= Math.random()) {
				// mutation: take a random gene
				genome += randomGene();
			} else {
				// transplant a gene
				genome += parentGenome.charAt(i);
			}
		}
	}

	// return this organism's genome
	public String getGenome() {
		return genome;
	}
	
	// for the Weasel problem
	// the fitness function compares the organism's genome 
	// to the target genome. Return the number of matching characters
	public int fitness() {
		// Fitness compares position by position, so the genome must be exactly as long as TARGET;
		// any mismatch ends the program with status 1.
		if (Weasel.TARGET.length() != genome.length()) {
			System.out.println("Genome size (" + genome.length() + ") is not the same "
					+ "as target length (" + Weasel.TARGET.length() + ")! "
					+ "What did you do? Bad user, bad! "
					+ "There are too many ways to compare genomes of different lengths. "
					+ "If you want to do this, program it yourself and remove this error"
					+ "...or leave it and wonder why your code doesn't work.");
			System.exit(1);
		}
		
		int score = 0;
		
		// Score runs from 0 to TARGET.length(); the full length means every character matches.
		for (int i = 0; i < Weasel.TARGET.length(); i++) {
			if (Weasel.TARGET.charAt(i) == genome.charAt(i)) {
				score++;
			}
		}
			
		return score;
	}
	
	// return a gene from all of them floating around
	public static char randomGene() {
		// random index into the gene space
		int i = (int) Math.floor(Math.random() * Weasel.GENE_SPACE.length());
		// Math.random() is below 1, so the index stays within 0 to GENE_SPACE.length() - 1.
		return Weasel.GENE_SPACE.charAt(i);
	}
}
